/*
 * Hosts a swappable map fragment and a content overlay, and forwards most map commands it receives
 * to whichever map child currently sits in the map container. switchMapProvider decides which
 * child that is, and until its transaction has run each forwarding call finds no map and does
 * nothing. The fragment also keeps the last zoom, the default zoom and the last user location so
 * that camera moves can reapply them. It swaps the overlay between the subclass content and a
 * no-service screen. Its root view is inflated once and reused each time the view is recreated.
 */
package com.gartebex.ui.common.map

import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartebex.mapicons.MapUtils
import com.gartebex.model.CustomMarkerModel
import com.gartebex.model.Driver
import com.gartebex.model.GeoPoint
import com.gartebex.model.Marker
import com.gartebex.model.PickupPointBubble
import com.gartebex.model.PickupPointMarker
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.common.serviceNotSupported.NoServiceZoneFragment
import com.gartebex.util.hide
import com.gartebex.util.show
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_base_map.*

abstract class BaseMapFragment<V : MapMvpView, T : MapPresenter<V>> : BaseFragment(), MapMvpView {

    // Inflated on the first onCreateView and returned again on later calls; onDestroyView detaches
    // it from its old parent so that it can be reused.
    private var rootView: View? = null
    // The subclass content layout, which sits inside the overlay container; it is hidden while the
    // no-service screen is shown.
    private var contentView: View? = null
    // Last location received through updateUserLocation or onCurrentLocationChanged;
    // centerOnLocation and moveCameraTo push it to the map again after each camera move.
    private var lastLocation: Location? = null
    // Last value passed to setZoom; it is 0 until then and is reapplied before each centering or
    // camera move.
    private var zoom = 0f

    private val mapContainerId = R.id.fragmentBaseMapLayoutMapContainer
    private val overlayContainerId = R.id.fragmentBaseMapLayoutMapOverlayMapContainer
    // Name of the provider last committed by switchMapProvider, used to skip a switch to the same
    // name.
    private var mapName = ""
    private var defaultZoom = 8f

    // Created on first use and then kept, so switching back to a provider reuses the same fragment
    // instance.
    private val googleFragment by lazy { GoogleMapFragment() }
    private val osmFragment by lazy { OsmMapFragment() }

    // Returns null when no child has been added yet or the child does not implement MapMvpView,
    // and then each forwarding method is a no-op. Because commit() is asynchronous, a call made
    // right after switchMapProvider may still see the previous child, or none.
    private fun getMapFragment(): MapMvpView? =
        childFragmentManager.findFragmentById(mapContainerId) as? MapMvpView

    override fun centerOnUser() {
        getMapFragment()?.centerOnUser()
    }

    override fun highlightMarker(marker: Marker) {
        getMapFragment()?.highlightMarker(marker)
    }

    override fun showServiceNotSupported() = showNoServiceZone()

    // Hides the content, sets the default zoom to 8 and puts the no-service fragment into the
    // overlay container. Because the stored default zoom is now 8, later resetZoom calls also use
    // 8. showMapContent undoes the overlay change.
    override fun showNoServiceZone() {
        val fragment = NoServiceZoneFragment()
        contentView?.hide()
        setDefaultZoom(8f)
        childFragmentManager.beginTransaction()
            .replace(overlayContainerId, fragment)
            .commit()
    }

    override fun updateUserLocation(currentLocation: Location) {
        lastLocation = currentLocation
        getMapFragment()?.updateUserLocation(currentLocation)
    }

    // Rotates the car icon by the driver's rotate value, anchors it at its centre and keys it by
    // the driver id as text. It adds the marker, then tells the presenter which kind of marker was
    // added. The presenter is told even when no map child exists to draw the marker.
    override fun showDriver(driver: Driver, autorotate: Boolean) {
        val originalCar = BitmapFactory.decodeResource(resources, R.drawable.car_icon)
        val car = MapUtils.rotateBitmap(originalCar, driver.rotate.toFloat())
        val carMarker = Marker(car, 0.5f, 0.5f, driver.id.toString(), driver.location, driver.rotate)
        addMarker(carMarker)
        if (autorotate) {
            presenter.onRotatingDriverMarkerAdded(carMarker)
        } else {
            presenter.onDriverMarkerAdded(carMarker)
        }
    }

    override fun updateDriverPosition(id: Int, position: GeoPoint) {
        getMapFragment()?.updateDriverPosition(id, position)
    }

    override fun clearDrivers() {
        getMapFragment()?.clearDrivers()
    }

    override fun onCurrentLocationChanged(currentLocation: Location) {
        lastLocation = currentLocation
        getMapFragment()?.onCurrentLocationChanged(currentLocation)
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        getMapFragment()?.setMyLocationEnabled(enabled)
    }

    override fun resetZoom() {
        setDefaultZoom(defaultZoom)
    }

    override fun clearMarkers() {
        getMapFragment()?.clearMarkers()
    }

    override fun addMarker(marker: Marker) {
        getMapFragment()?.addMarker(marker)
    }

    override fun removeMarker(marker: Marker) {
        getMapFragment()?.removeMarker(marker)
    }

    override fun setZoom(zoom: Float) {
        this.zoom = zoom
        getMapFragment()?.setZoom(this.zoom)
    }

    override fun setDefaultZoom(defaultZoom: Float) {
        this.defaultZoom = defaultZoom
        getMapFragment()?.setDefaultZoom(defaultZoom)
    }

    override fun cameraZoomPlus() {
        getMapFragment()?.cameraZoomPlus()
    }

    override fun cameraZoomMinus() {
        getMapFragment()?.cameraZoomMinus()
    }

    // Reapplies the stored zoom, centres the camera, then redraws the user marker from the cached
    // location. When no location has been cached, only the first two steps run.
    override fun centerOnLocation(location: Location) {
        setZoom(zoom)
        getMapFragment()?.centerOnLocation(location)
        lastLocation?.let { getMapFragment()?.updateUserLocation(it) }
    }

    // Same order as centerOnLocation: stored zoom, then the camera move, then the cached user
    // location if there is one.
    override fun moveCameraTo(location: Location) {
        setZoom(zoom)
        getMapFragment()?.moveCameraTo(location)
        lastLocation?.let { getMapFragment()?.updateUserLocation(it) }
    }

    override fun drawRoute(gpsPositionList: List<GeoPoint>, widthDp: Float) {
        getMapFragment()?.drawRoute(gpsPositionList, widthDp)
    }

    override fun drawRouteLine(color: Int, lineWidthDp: Float, gpsPosition: GeoPoint) {
        getMapFragment()?.drawRouteLine(color, lineWidthDp, gpsPosition)
    }

    override fun drawRouteSegments(listGpsPosition: List<GeoPoint>, totalLineWidthDp: Float) {
        getMapFragment()?.drawRouteSegments(listGpsPosition, totalLineWidthDp)
    }

    override fun resetCamera() {
        getMapFragment()?.resetCamera()
    }

    override fun fitBounds() {
        getMapFragment()?.fitBounds()
    }

    override fun showMapLoading() {
        getMapFragment()?.showMapLoading()
    }

    // Removes whatever fragment is in the overlay container, such as the no-service screen added
    // by showNoServiceZone, and shows the content again. With no fragment there, only the show
    // step runs.
    override fun showMapContent() {
        childFragmentManager.findFragmentById(overlayContainerId)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        contentView?.show()
    }

    abstract val presenter: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subclass's abstract presenter is read here, so it must already be usable during
        // onCreate.
        presenter.setPointToMapsText(getString(R.string.point_to_maps))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation runs only on the first call, and later calls return the kept root. The content
        // is inflated with the overlay as parent so it gets the right layout params, and is then
        // added to the overlay by hand.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_map, container, false)
            val overlay = rootView?.findViewById<ViewGroup>(overlayContainerId)
            contentView = inflater.inflate(getContentLayoutId(), overlay, false)
            overlay?.addView(contentView)
        }
        return rootView
    }

    // Detaches the retained root from its parent, so that the next onCreateView can return it and
    // it can be attached to a new container.
    override fun onDestroyView() {
        super.onDestroyView()
        (view?.parent as ViewGroup?)?.removeView(view)
    }

    override fun addCustomMarker(customMarkerModel: CustomMarkerModel) {
        getMapFragment()?.addCustomMarker(customMarkerModel)
    }

    override fun removeCustomMarker(customMarkerModel: CustomMarkerModel) {
        getMapFragment()?.removeCustomMarker(customMarkerModel)
    }

    override fun showPickupPointMarker(marker: PickupPointMarker) {
        getMapFragment()?.showPickupPointMarker(marker)
    }

    override fun hidePickupPointMarker(marker: PickupPointMarker) {
        getMapFragment()?.hidePickupPointMarker(marker)
    }

    override fun showPickupBubble(pickupPointBubble: PickupPointBubble) {
        getMapFragment()?.showPickupBubble(pickupPointBubble)
    }

    override fun updatePickupBubble(pickupPointBubble: PickupPointBubble) {
        getMapFragment()?.updatePickupBubble(pickupPointBubble)
    }

    override fun hidePickupBubble(pickupPointBubble: PickupPointBubble) {
        getMapFragment()?.hidePickupBubble(pickupPointBubble)
    }

    override fun removePickupBubble(pickupPointBubble: PickupPointBubble) {
        getMapFragment()?.removePickupBubble(pickupPointBubble)
    }

    override fun clearPickupPoint(marker: PickupPointMarker) {
        getMapFragment()?.clearPickupPoint(marker)
    }

    override fun updatePickupPointMarker(marker: PickupPointMarker) {
        getMapFragment()?.updatePickupPointMarker(marker)
    }

    override fun highlightPickupPoint(pickupPointMarker: PickupPointMarker) {
        getMapFragment()?.highlightPickupPoint(pickupPointMarker)
    }

    override fun showMarkerInfo(marker: Marker) {
         getMapFragment()?.showMarkerInfo(marker)
    }

    override fun clearAllMarkers() {
        getMapFragment()?.clearAllMarkers()
    }

    /**
     * Controls visibility of the clickable overlay on the map
     */
    override fun setClickableOverlayVisible(visible: Boolean) {
        // The overlay is found through the synthetic view lookup, so this depends on the
        // fragment's view existing.
        if (!visible) {
            fragmentBaseMapLayoutClickableOverlay.hide()
        } else {
            fragmentBaseMapLayoutClickableOverlay.show()
        }
    }

    override fun showPinDistance(pinLocation: Location, userLocation: Location, distance: Double) {
        getMapFragment()?.showPinDistance(pinLocation, userLocation, distance)
    }

    override fun hideCarMarker(car: Marker) {
        getMapFragment()?.hideCarMarker(car)
    }

    override fun addMarkersCircleAddress(titleId: Int, geoPoint: GeoPoint) {
        getMapFragment()?.addMarkersCircleAddress(titleId, geoPoint)
    }

    override fun setCopyrightOverlayPaddingBottom(height: Float) {
        getMapFragment()?.setCopyrightOverlayPaddingBottom(height)
    }

    override fun setAutoZoom(points: List<GeoPoint>, padding: Float) {
        getMapFragment()?.setAutoZoom(points, padding)
    }

    override fun removeRoute() {
        getMapFragment()?.removeRoute()
    }

    override fun setYCentrePaddingByDp(padding: Float) {
        getMapFragment()?.setYCentrePaddingByDp(padding)
    }

    override fun switchMapProvider(mapName: String) {
        // A name equal to the current one returns here, without a new transaction.
        if (this.mapName == mapName) return
        this.mapName = mapName
        // Only "google" selects the Google fragment. Any other name, "osm" and "yandex" included,
        // selects the OSM fragment.
        val fragment = when (mapName) {
            "google" -> googleFragment
            else -> osmFragment
        }
        childFragmentManager.beginTransaction()
            .replace(mapContainerId, fragment)
            .commit()
    }
}
