package com.gartebex.ui.main.hitchhiking.editTicket

/**
 * Single shared instance that only logs stream errors.
 */
internal class ErrorLogConsumer private constructor() : h.b.b0.f_2<Throwable> {
    override fun accept(t: Throwable) {
        o.a.a.b(t)
    }

    companion object {
        internal val instance = ErrorLogConsumer()
    }
}
