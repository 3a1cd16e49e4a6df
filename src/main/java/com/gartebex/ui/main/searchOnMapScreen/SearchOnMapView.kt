package com.gartebex.ui.main.searchOnMapScreen

import android.location.Location
import com.gartebex.model.GeoPoint
import com.gartebex.ui.common.map.MapMvpView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * AddToEndSingle keeps only the latest call of each command, so a reattached view replays each
 * method's last state once.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SearchOnMapView : MapMvpView, MvpView {
    fun hideAddressField()
    fun setAddressText(note: String)
    fun disableConfirmButton()
    fun showAddressList()
    fun hideProgress()
    fun showMapZoom(width: Int, height: Int)
    fun showCenterPin()
    fun hideMapControls()
    fun showMapControls()
    fun showConfirmButton()
    fun showLoading()
    fun showAddressText(text: String)
    fun showAddressNotFound()
    fun hideLoading()

    fun showCurrentLocationMarker(location: Location)
    fun updatePositionOfCurrentLocationMarker(location: Location)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clearMap() = clearAllMarkers()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun moveMapToPoint(location: Location) = moveCameraTo(location)

    @StateStrategyType(SkipStrategy::class)
    fun removeRoute() {
        // The map has no call that takes a drawn route off it.
    }

    // Centres the camera on the middle of the points' bounds.
    @StateStrategyType(SkipStrategy::class)
    fun setAutoZoom(points: List<GeoPoint>, padding: Float) {
        if (points.isEmpty()) return
        moveCameraTo(Location("route").apply {
            latitude = (points.minOf { it.latitude } + points.maxOf { it.latitude }) / 2
            longitude = (points.minOf { it.longitude } + points.maxOf { it.longitude }) / 2
        })
    }

    // The map of this build draws no copyright overlay, so there is nothing to move.
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setCopyrightOverlayPaddingBottom(height: Float) = Unit

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setOrderDelayMenuStatus(status: Boolean) {
        // This screen has no order delay menu.
    }

    @StateStrategyType(SkipStrategy::class)
    fun setYCentrePaddingByDp(padding: Float) {
        // This screen keeps its pin at the map centre.
    }
}
