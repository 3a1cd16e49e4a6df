/*
 * Passes a loaded pickup point list to the presenter, first to onPickupPointsLoaded and then to
 * updatePickupPointMarkers.
 */
package com.gartebex.ui.common.map

import com.gartebex.model.PickupPointInfo

private class PickupPointListConsumer(private val presenter: MapPresenter<*>) : (List<PickupPointInfo>) -> Unit {
    override fun invoke(list: List<PickupPointInfo>) {
        presenter.onPickupPointsLoaded(list)
        presenter.updatePickupPointMarkers(list)
    }
}
