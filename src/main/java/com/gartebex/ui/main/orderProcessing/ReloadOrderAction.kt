/*
 * Zero-argument callback that asks the presenter to reload the order.
 */
package com.gartebex.ui.main.orderProcessing

internal class ReloadOrderAction(private val presenter: OrderProcessingPresenter) : () -> Unit {
    override fun invoke() {
        presenter.reloadOrder()
    }
}
