/*
 * Error callback that forwards every throwable to the presenter's handleOrderError, so order
 * errors are dealt with in one place on the presenter.
 */
package com.gartebex.ui.main.orderProcessing

import com.gartebex.OrderState
import com.gartebex.model.GeoPoint

internal class OrderErrorHandler(
    private val presenter: OrderProcessingPresenter,
    private val point: GeoPoint,
    orderState: OrderState,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.handleOrderError(throwable)
    }
}
