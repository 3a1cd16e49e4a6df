/*
 * Logs every throwable it receives with Timber at error level, through one shared instance held in
 * the companion.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

internal class ErrorLogConsumer private constructor() : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        timber.log.Timber.e(t)
    }

    companion object {
        internal val instance = ErrorLogConsumer()
    }
}
