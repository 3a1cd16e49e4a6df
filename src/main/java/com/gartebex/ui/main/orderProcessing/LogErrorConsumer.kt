package com.gartebex.ui.main.orderProcessing

/**
 * Error callback that only hands the throwable to o.a.a.b.
 */
internal object LogErrorConsumer : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        o.a.a.b(p1)
    }
}
