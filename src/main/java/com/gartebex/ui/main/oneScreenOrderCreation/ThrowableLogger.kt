/*
 * Stateless error callback that logs the throwable through Timber and nothing else.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import timber.log.Timber

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it)
    }
}
