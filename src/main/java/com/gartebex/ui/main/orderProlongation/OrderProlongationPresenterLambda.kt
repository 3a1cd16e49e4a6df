/*
 * Callback that reloads order info for whatever order id the presenter holds when invoked.
 */
package com.gartebex.ui.main.orderProlongation

internal class OrderProlongationPresenterLambda(
    private val presenter: OrderProlongationPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.loadOrderInfo(presenter.orderId)
    }
}
