package com.gartebex.ui.main.myAddresses

/**
 * A function object that logs each Throwable it receives through Timber's error level.
 */
object ThrowableLogger : (Throwable) -> Unit {
    // log the error
    override fun invoke(error: Throwable) = run { timber.log.Timber.e(error) }
}
