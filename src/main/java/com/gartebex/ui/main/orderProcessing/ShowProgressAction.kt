/*
 * Shows the fix-price dialog scene once, then sets the presenter's isCancelled flag so that later
 * calls do nothing until the flag is cleared.
 */
package com.gartebex.ui.main.orderProcessing

internal class ShowProgressAction(private val presenter: OrderProcessingPresenter) : () -> Unit {
    override fun invoke() {
        if (!presenter.isCancelled) {
            presenter.viewState.showFixPriceDialogScene()
            presenter.isCancelled = true
        }
    }
}
