/*
 * Error callback that discards the throwable without logging or rethrowing it.
 */
package com.gartebex.ui.main.orderProcessing

internal object IgnoreErrorConsumer : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
