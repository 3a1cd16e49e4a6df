/*
 * Handles a route response by copying its path into the captured request as stops, tracking the
 * request, then moving the order to the given state. These are the same last two calls
 * OrderCreateErrorHandler makes on failure. A response without a path or coordinates sets stops to
 * null.
 */
package com.gartebex.ui.main.orderProcessing

import com.gartebex.OrderState
import com.gartebex.tracking.RideRequest
import com.gartebex.dto.DistancePathNetworkModel
import com.gartebex.model.GeoPoint
import com.gartebex.model.RideOrder

internal class RouteResponseConsumer(
    private val request: RideRequest,
    private val presenter: OrderProcessingPresenter,
    private val order: RideOrder,
    private val orderState: OrderState,
) :
    (DistancePathNetworkModel) -> Unit {
    override fun invoke(response: DistancePathNetworkModel) {
        // Coordinates come as [longitude, latitude] pairs
        request.stops = response.path?.coordinates?.map { GeoPoint(latitude = it[1], longitude = it[0]) }
        presenter.tracker.track(request)
        presenter.updateOrderState(orderState, order)
    }
}
