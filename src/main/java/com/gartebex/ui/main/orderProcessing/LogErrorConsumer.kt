package com.gartebex.ui.main.orderProcessing

/**
 * Error callback that only hands the throwable to Timber.e.
 */
internal object LogErrorConsumer : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        timber.log.Timber.e(error)
    }
}
