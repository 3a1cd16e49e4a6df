/*
 * Memberless module; the DataModule factories only check their instance is non-null.
 */
package com.gartebex.di.modules

class DataModule
