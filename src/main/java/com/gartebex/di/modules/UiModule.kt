/*
 * Memberless module; the presenter factories holding it only check it is non-null.
 */
package com.gartebex.di.modules

class UiModule
