/*
 * Reports any throwable it receives to the Timber error log.
 */
package com.gartebex.ui.main.myAddresses

internal class ErrorLoggingHandler : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
        timber.log.Timber.e(throwable)
    }
}
