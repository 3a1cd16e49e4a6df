/*
 * Declares an empty marker interface with no members.
 */
package com.gartebex.domain.usecase

interface Receipt
