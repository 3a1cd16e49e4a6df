package com.gartebex.ui.main.orderProcessing

/**
 * Error callback that only hands the throwable to Timber.e.
 */
internal object LogThrowableAction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        timber.log.Timber.e(throwable)
    }
}
