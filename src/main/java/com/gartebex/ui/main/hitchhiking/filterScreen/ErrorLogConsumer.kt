/*
 * Logs each error an Rx stream delivers to it through Timber.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = timber.log.Timber.e(t)
}
