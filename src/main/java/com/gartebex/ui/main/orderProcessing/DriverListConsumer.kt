/*
 * Turns a list of drivers into a RideRequest and hands it to the presenter's tracker. An empty
 * list produces no tracking call.
 */
package com.gartebex.ui.main.orderProcessing

import com.gartebex.OrderState
import com.gartebex.tracking.RideRequest
import com.gartebex.model.Driver
import com.gartebex.model.RouteSettings

internal class DriverListConsumer(
    private val presenter: OrderProcessingPresenter,
    private val settings: RouteSettings,
) : (List<Driver>) -> Unit {
    override fun invoke(listDriver: List<Driver>) {
        if (listDriver.isNotEmpty()) {
            val rideRequest = RideRequest(
                isEnabled = true,
                options = listDriver,
                isFixed = settings.roundTrip,
            )
            // The request starts enabled and is switched off only when the current order's stateId
            // matches CREATE's.
            if (OrderState.CREATE.stateId == presenter.currentOrder?.stateId) {
                rideRequest.isEnabled = false
            }
            presenter.tracker.track(rideRequest)
        }
    }
}
