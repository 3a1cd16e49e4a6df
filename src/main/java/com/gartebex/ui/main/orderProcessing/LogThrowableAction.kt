package com.gartebex.ui.main.orderProcessing

/**
 * Error callback that only hands the throwable to o.a.a.b.
 */
internal object LogThrowableAction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        o.a.a.b(throwable)
    }
}
