package com.gartebex.ui.main

/**
 * Only logs failures; the dynamic-link result is then never handled.
 */
object FailureLogger : com.google.android.gms.tasks.d {
    override fun b(throwable: Exception) {
        o.a.a.b(throwable)
    }
}
