/*
 * A function object that writes any throwable it receives to Timber's error log.
 */
package com.gartebex.ui.main.orderCreation

import timber.log.Timber

internal object CrashLogger : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
