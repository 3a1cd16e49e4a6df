/*
 * Error callback that logs the given throwable through Timber and does nothing more.
 */
package com.gartebex.ui.main.paymentMethods.selection

internal class LogErrorAction(private val presenter: PaymentSelectionPresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable){
        timber.log.Timber.e(throwable)
    }
}
