/*
 * Error callback that only logs the throwable and takes no further action.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import timber.log.Timber

object SilentErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it)
    }
}
