/*
 * Sends any Throwable it receives to Timber at error level.
 */
package com.gartebex.ui.main.myAddresses

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // log the error
        timber.log.Timber.e(throwable)
    }
}
