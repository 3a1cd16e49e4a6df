/*
 * Declares the map commands that a presenter sends to its view, each tagged with a Moxy strategy
 * that decides whether the view state keeps the call and replays it. AddToEndSingleStrategy keeps
 * only the latest call of a method and replays it when a view attaches. OneExecutionStateStrategy
 * runs a call once and then drops it. SkipStrategy runs a call only on an attached view and never
 * stores it. The first block lists the commands an implementer must supply, and the later block is
 * mostly default aliases that forward to those commands under strategies of their own.
 */
package com.gartebex.ui.common.map

import android.location.Location
import androidx.annotation.ColorInt
import com.gartebex.model.CustomMarkerModel
import com.gartebex.model.Driver
import com.gartebex.model.GeoPoint
import com.gartebex.model.Marker
import com.gartebex.model.PickupPointBubble
import com.gartebex.model.PickupPointMarker
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface MapMvpView : MvpView {
    /**
     * Run once per call, so a reattached view is not centred again on an old location.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun centerOnLocation(location: Location)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun centerOnUser()

    /**
     * Only the latest call is replayed on attach, so a new view shows the most recent user
     * position and none of the earlier ones.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateUserLocation(currentLocation: Location)

    fun setMyLocationEnabled(enabled: Boolean)

    fun resetZoom()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun clearMarkers()

    fun addMarker(marker: Marker)

    fun removeMarker(marker: Marker)

    /**
     * A call made while no view is attached is lost. BaseMapFragment also keeps the value itself
     * and reapplies it before camera moves.
     */
    @StateStrategyType(SkipStrategy::class)
    fun setZoom(zoom: Float)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun moveCameraTo(location: Location)

    @StateStrategyType(SkipStrategy::class)
    fun drawRoute(gpsPositionList: List<GeoPoint>, widthDp: Float)

    @StateStrategyType(SkipStrategy::class)
    fun drawRouteLine(@ColorInt color: Int, lineWidthDp: Float, gpsPosition: GeoPoint)

    @StateStrategyType(SkipStrategy::class)
    fun drawRouteSegments(listGpsPosition: List<GeoPoint>, totalLineWidthDp: Float)

    fun switchMapProvider(mapName: String)

    /**
     * BaseMapFragment builds the marker from the driver and reports it to the presenter; a call
     * made while detached is dropped.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showDriver(driver: Driver, autorotate: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun fitBounds()

    fun setDefaultZoom(defaultZoom: Float)

    @StateStrategyType(SkipStrategy::class)
    fun resetCamera()

    @StateStrategyType(SkipStrategy::class)
    fun showMapLoading()

    @StateStrategyType(SkipStrategy::class)
    fun showMapContent()

    @StateStrategyType(SkipStrategy::class)
    fun updateDriverPosition(id: Int, position: GeoPoint)

    /**
     * Skipped like the other driver commands, so a reattached view does not repeat an old clear.
     */
    @StateStrategyType(SkipStrategy::class)
    fun clearDrivers()

    @StateStrategyType(SkipStrategy::class)
    fun addCustomMarker(customMarkerModel: CustomMarkerModel)

    @StateStrategyType(SkipStrategy::class)
    fun removeCustomMarker(customMarkerModel: CustomMarkerModel)

    @StateStrategyType(SkipStrategy::class)
    fun showPickupPointMarker(marker: PickupPointMarker)

    @StateStrategyType(SkipStrategy::class)
    fun updatePickupPointMarker(marker: PickupPointMarker)

    @StateStrategyType(SkipStrategy::class)
    fun hidePickupPointMarker(marker: PickupPointMarker)

    @StateStrategyType(SkipStrategy::class)
    fun highlightPickupPoint(pickupPointMarker: PickupPointMarker)

    @StateStrategyType(SkipStrategy::class)
    fun clearPickupPoint(marker: PickupPointMarker)

    @StateStrategyType(SkipStrategy::class)
    fun showPickupBubble(pickupPointBubble: PickupPointBubble)

    @StateStrategyType(SkipStrategy::class)
    fun updatePickupBubble(pickupPointBubble: PickupPointBubble)

    @StateStrategyType(SkipStrategy::class)
    fun hidePickupBubble(pickupPointBubble: PickupPointBubble)

    @StateStrategyType(SkipStrategy::class)
    fun removePickupBubble(pickupPointBubble: PickupPointBubble)

    fun showMarkerInfo(marker: Marker)

    fun highlightMarker(marker: Marker)

    fun onCurrentLocationChanged(currentLocation: Location)

    fun clearAllMarkers()

    /**
     * Controls visibility of the clickable overlay on the map
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setClickableOverlayVisible(visible: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showServiceNotSupported()

    @StateStrategyType(SkipStrategy::class)
    fun showPinDistance(pinLocation: Location, userLocation: Location, distance: Double)

    // The calls below are the map commands of the screens' view states.

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun addCarMarker(car: Marker) = addMarker(car)

    /**
     * Each alias below forwards to a core command but has its own strategy, which can differ from
     * that command's. Here removal of a marker runs once.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun removeCarMarker(car: Marker) = removeMarker(car)

    /**
     * Shows the car through showMarkerInfo; hiding it is a separate abstract call, hideCarMarker.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCarMarker(car: Marker) = showMarkerInfo(car)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideCarMarker(car: Marker)

    /**
     * animated becomes showDriver's autorotate flag, so in BaseMapFragment true reports the marker
     * through onRotatingDriverMarkerAdded and false through onDriverMarkerAdded.
     */
    @StateStrategyType(SkipStrategy::class)
    fun addDriverMarker(driver: Driver, animated: Boolean) = showDriver(driver, animated)

    @StateStrategyType(SkipStrategy::class)
    fun addFlagMarker(flag: CustomMarkerModel) = addCustomMarker(flag)

    /**
     * Adding a pickup point goes through updatePickupPointMarker, not showPickupPointMarker.
     */
    @StateStrategyType(SkipStrategy::class)
    fun addPickupPointMarker(pickupPoint: PickupPointMarker) = updatePickupPointMarker(pickupPoint)

    /**
     * Removal maps to clearPickupPoint, not hidePickupPointMarker.
     */
    @StateStrategyType(SkipStrategy::class)
    fun removePickupPointMarker(pickupPoint: PickupPointMarker) = clearPickupPoint(pickupPoint)

    /**
     * Maps straight to highlightPickupPoint; any movement of the camera is left to the implementer
     * of that call.
     */
    @StateStrategyType(SkipStrategy::class)
    fun smoothMoveToPickupPoint(pickupPoint: PickupPointMarker) = highlightPickupPoint(pickupPoint)

    @StateStrategyType(SkipStrategy::class)
    fun addPickupPointBubbleMarker(pickupBubble: PickupPointBubble) = showPickupBubble(pickupBubble)

    /**
     * Showing a bubble maps to updatePickupBubble, while adding one maps to showPickupBubble.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showPickupPointBubbleMarker(pickupBubble: PickupPointBubble) = updatePickupBubble(pickupBubble)

    @StateStrategyType(SkipStrategy::class)
    fun hidePickupPointBubbleMarkerWithAnim(pickupBubble: PickupPointBubble) = hidePickupBubble(pickupBubble)

    @StateStrategyType(SkipStrategy::class)
    fun removePickupPointBubbleMarker(pickupBubble: PickupPointBubble) = removePickupBubble(pickupBubble)

    @StateStrategyType(SkipStrategy::class)
    fun showRoutePolyline(routePoints: List<GeoPoint>, width: Float) = drawRoute(routePoints, width)

    /**
     * Parameters are passed in drawRouteLine's order: color, width, point.
     */
    @StateStrategyType(SkipStrategy::class)
    fun addPolylinePosition(color: Int, width: Float, point: GeoPoint) = drawRouteLine(color, width, point)

    @StateStrategyType(SkipStrategy::class)
    fun addMarkersCircleAddress(titleId: Int, geoPoint: GeoPoint)

    /**
     * Moves the camera to [location] at [zoomLevel]; the second location is not needed for that.
     */
    @StateStrategyType(SkipStrategy::class)
    fun restoreMapLocationAndZoomLevel(location: Location, targetLocation: Location, zoomLevel: Double) {
        // The Double zoom is narrowed to Float. In BaseMapFragment setZoom stores it, and
        // moveCameraTo then reapplies that stored value before moving. For example, a zoomLevel of
        // 15.0 is set as 15f twice.
        setZoom(zoomLevel.toFloat())
        moveCameraTo(location)
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun restoreCopyright() {
        // Neither map has a call that restores its copyright overlay.
    }

    /**
     * In BaseMapFragment both this and setYandexTileSource reach the OSM fragment, because every
     * name other than "google" maps there. A name that is already current returns early.
     */
    @StateStrategyType(SkipStrategy::class)
    fun setDefaultTileSource() = switchMapProvider("osm")

    @StateStrategyType(SkipStrategy::class)
    fun setYandexTileSource() = switchMapProvider("yandex")

    /**
     * Runs once even when it arrives before a view attaches, while the two tile-source aliases
     * above are skipped in that case.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun replaceMap(mapName: String) = switchMapProvider(mapName)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun cameraZoomPlus()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun cameraZoomMinus()

    /**
     * true shows the clickable overlay and false hides it.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun isEnabledClickable(enabled: Boolean) = setClickableOverlayVisible(enabled)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun moveMapToPointInSearchOnMapScreen(location: Location) = moveCameraTo(location)

    /**
     * BaseMapFragment overrides this with the no-service work and routes showServiceNotSupported
     * here, so the two calls do the same thing in that class.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showNoServiceZone() = showServiceNotSupported()

    @StateStrategyType(SkipStrategy::class)
    fun showContent() = showMapContent()

    /**
     * Hides the marker by calling setMyLocationEnabled(false), not by removing a marker. Only the
     * latest call is kept.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideCurrentLocationMarker() = setMyLocationEnabled(false)

    /**
     * Runs once, while updatePositionOfCurrentLocationMarker reaches the same updateUserLocation
     * but keeps its latest call for replay.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCurrentLocationMarker(location: Location) = updateUserLocation(location)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updatePositionOfCurrentLocationMarker(location: Location) = updateUserLocation(location)

    /**
     * Same one-shot camera move as moveMapToPointInSearchOnMapScreen, both ending in moveCameraTo.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun moveMapToPoint(location: Location) = moveCameraTo(location)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setCopyrightOverlayPaddingBottom(height: Float)

    @StateStrategyType(SkipStrategy::class)
    fun setAutoZoom(points: List<GeoPoint>, padding: Float)

    /**
     * Forwards to clearAllMarkers, not clearMarkers.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clearMap() = clearAllMarkers()

    @StateStrategyType(SkipStrategy::class)
    fun removeRoute()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setOrderDelayMenuStatus(status: Boolean) {
        // No map has an order delay menu; a screen that has one overrides this.
    }

    @StateStrategyType(SkipStrategy::class)
    fun setYCentrePaddingByDp(padding: Float)
}
