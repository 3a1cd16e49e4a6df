/*
 * Stateless error handler that passes every throwable it receives to Timber's error log.
 */
package com.gartebex.ui.main.geocodingScreen

import timber.log.Timber

object ErrorLogAction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
