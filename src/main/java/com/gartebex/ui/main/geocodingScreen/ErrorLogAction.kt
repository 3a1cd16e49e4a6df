package com.gartebex.ui.main.geocodingScreen

import timber.log.Timber

object ErrorLogAction : (Throwable) -> Unit {
    /**
     * Logs the error only; nothing is shown to the user.
     */
    override fun invoke(p1: Throwable) {
        Timber.e(p1)
    }
}
