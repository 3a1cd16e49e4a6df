/*
 * On failure it logs the throwable, then still tracks the captured request and moves the order to
 * the given state. This is the same as RouteResponseConsumer's success path, except that the
 * request's stops are left untouched.
 */
package com.gartebex.ui.main.orderProcessing

import com.gartebex.OrderState
import com.gartebex.tracking.RideRequest
import com.gartebex.model.RideOrder

internal class OrderCreateErrorHandler(
    private val request: RideRequest,
    private val presenter: OrderProcessingPresenter,
    private val order: RideOrder,
    private val orderState: OrderState,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        timber.log.Timber.e(throwable)
        presenter.tracker.track(request)
        presenter.updateOrderState(orderState, order)
    }
}
