/*
 * Error callback that logs the throwable through Timber, then has the presenter refresh its view
 * state.
 */
package com.gartebex.ui.main.paymentMethods.selection

internal class LoadErrorHandler(private val presenter: PaymentSelectionPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable){
        timber.log.Timber.e(throwable)
        presenter.refreshViewState()
    }
}
