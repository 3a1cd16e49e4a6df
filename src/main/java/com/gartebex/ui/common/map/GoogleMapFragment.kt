/*
 * Keeps the last camera target and zoom in fields, so calls made before the asynchronous GoogleMap
 * is ready still take effect. Such calls update the fields and skip the map calls while map is
 * null, and onMapReady then moves to the stored location. Markers are kept in a HashMap keyed by
 * string id, which is how show, hide, update and remove calls find the Google marker to act on.
 * The presenter is reached through the parent fragment, so this view works only as a child of
 * BaseMapFragment.
 */
package com.gartebex.ui.common.map

import android.location.Location
import android.os.Bundle
import android.view.View
import com.gartebex.BuildConfig
import com.gartebex.model.CustomMarkerModel
import com.gartebex.model.Driver
import com.gartebex.model.GeoPoint
import com.gartebex.model.Marker
import com.gartebex.model.PickupPointBubble
import com.gartebex.model.PickupPointMarker
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.dpToPx
import com.gartebex.util.getVectorDrawableBitmap
import com.gartebex.util.toLatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import ge.luckycab.client.R

/**
 * The Google twin of OsmMapFragment: the map view of BaseMapFragment when the map provider is
 * "google". Camera and marker commands go to the GoogleMap; camera moves go to the presenter.
 */
class GoogleMapFragment : BaseFragment(), MapMvpView, OnMapReadyCallback {

    override fun getContentLayoutId() = R.layout.fragment_map_google

    private var map: GoogleMap? = null
    /**
     * The zoom used for each camera move to a location; setZoom, cameraZoomPlus and
     * cameraZoomMinus change it, and resetZoom sets it back to defaultZoom.
     */
    private var zoom = BuildConfig.DEFAULT_GOOGLE_MAP_ZOOM.toFloat()
    private var defaultZoom = zoom
    /**
     * The most recent target from a camera call or a user location update; centerOnUser,
     * resetCamera and onMapReady return to it.
     */
    private var lastLocation: Location? = null
    /**
     * The keys are Marker.id, a pickup point's id as a string, or a custom marker's position
     * string.
     */
    private val markers = HashMap<String, com.google.android.gms.maps.model.Marker>()

    private fun getMapPresenter() = (parentFragment as BaseMapFragment<*, *>).presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.map_google_fragment) as SupportMapFragment).getMapAsync(this)
    }

    /**
     * On idle the presenter first gets the zoom, then onCameraIdle, then the new centre wrapped in
     * a Location together with its own visibleRectangle.
     */
    override fun onMapReady(map: GoogleMap) {
        this.map = map
        map.setOnCameraMoveListener { getMapPresenter().onCameraMove() }
        map.setOnCameraIdleListener {
            getMapPresenter().onZoomChanged(map.cameraPosition.zoom.toDouble())
            getMapPresenter().run {
                onCameraIdle()
                val target = map.cameraPosition.target
                onCameraCenterChanged(Location("map").apply { latitude = target.latitude; longitude = target.longitude }, visibleRectangle)
            }
        }
        // Replays a camera request that arrived before the map existed, since that earlier call
        // found map null.
        lastLocation?.let { moveCameraTo(it) }
    }

    /**
     * Jumps without animation, unlike moveCameraTo, and notifies the presenter even when the map
     * is not ready yet.
     */
    override fun centerOnLocation(location: Location) {
        lastLocation = location
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(location.toLatLng(), zoom))
        getMapPresenter().onCameraPositionSet()
    }

    override fun moveCameraTo(location: Location) {
        lastLocation = location
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(location.toLatLng(), zoom))
    }

    override fun centerOnUser() { lastLocation?.let { centerOnLocation(it) } }
    override fun updateUserLocation(currentLocation: Location) { lastLocation = currentLocation }
    override fun onCurrentLocationChanged(currentLocation: Location) = updateUserLocation(currentLocation)
    override fun setMyLocationEnabled(enabled: Boolean) {}
    override fun setZoom(zoom: Float) { this.zoom = zoom; map?.animateCamera(CameraUpdateFactory.zoomTo(zoom)) }
    override fun setDefaultZoom(defaultZoom: Float) { this.defaultZoom = defaultZoom }
    override fun resetZoom() = setZoom(defaultZoom)
    override fun resetCamera() { lastLocation?.let { moveCameraTo(it) } }
    override fun fitBounds() = resetCamera()
    /**
     * Steps the stored zoom by one level and animates to it: 15 becomes 16, with no bound applied
     * here.
     */
    override fun cameraZoomPlus() = setZoom(zoom + 1f)
    override fun cameraZoomMinus() = setZoom(zoom - 1f)

    // Centres the camera on the middle of the points' bounds.
    override fun setAutoZoom(points: List<GeoPoint>, padding: Float) {
        // minOf and maxOf throw on an empty list, hence the early return. For example, latitudes
        // 41.6 and 41.8 give a centre latitude of 41.7; the zoom stays as it is, so the points
        // need not all fit on screen.
        if (points.isEmpty()) return
        moveCameraTo(Location("route").apply {
            latitude = (points.minOf { it.latitude } + points.maxOf { it.latitude }) / 2
            longitude = (points.minOf { it.longitude } + points.maxOf { it.longitude }) / 2
        })
    }

    /**
     * Removing first keeps at most one Google marker per id. When the map is not ready, the old
     * marker is still removed but nothing new is stored.
     */
    override fun addMarker(marker: Marker) {
        removeMarker(marker)
        map?.addMarker(MarkerOptions().apply {
            title(marker.id)
            icon(BitmapDescriptorFactory.fromBitmap(marker.bitmap))
            anchor(marker.anchorX, marker.anchorY)
            position(marker.position.toLatLng())
            rotation(marker.azimuth.toFloat())
        })?.let { markers[marker.id] = it }
    }

    override fun removeMarker(marker: Marker) { markers.remove(marker.id)?.remove() }
    override fun clearMarkers() { markers.values.forEach { it.remove() }; markers.clear() }
    override fun clearAllMarkers() = clearMarkers()
    override fun clearDrivers() = clearMarkers()
    override fun showMarkerInfo(marker: Marker) { markers[marker.id]?.setVisible(true) }
    override fun highlightMarker(marker: Marker) = showMarkerInfo(marker)
    override fun hideCarMarker(car: Marker) { markers[car.id]?.setVisible(false) }
    /**
     * Looks up by the id's decimal string, so the driver's marker must have been added with that
     * string as its id; an unknown id does nothing.
     */
    override fun updateDriverPosition(id: Int, position: GeoPoint) { markers[id.toString()]?.position = position.toLatLng() }
    override fun showDriver(driver: Driver, autorotate: Boolean) {}

    /**
     * Keyed by the position's toString, so removeCustomMarker finds it only through a position
     * with an equal string form.
     */
    override fun addCustomMarker(customMarkerModel: CustomMarkerModel) = addMarker(Marker(
        resources.getVectorDrawableBitmap(customMarkerModel.drawableId), 0.5f, 0.5f,
        customMarkerModel.gpsPosition.toString(), customMarkerModel.gpsPosition))

    override fun removeCustomMarker(customMarkerModel: CustomMarkerModel) {
        markers.remove(customMarkerModel.gpsPosition.toString())?.remove()
    }

    /**
     * A pickup point without a position is not drawn; its id string is the key that the hide and
     * clear calls below use.
     */
    override fun showPickupPointMarker(marker: PickupPointMarker) {
        val position = marker.position ?: return
        addMarker(Marker(resources.getVectorDrawableBitmap(marker.resId), 0.5f, 0.4f, marker.id.toString(), position))
    }

    override fun updatePickupPointMarker(marker: PickupPointMarker) = showPickupPointMarker(marker)
    override fun hidePickupPointMarker(marker: PickupPointMarker) { markers[marker.id.toString()]?.setVisible(false) }
    override fun clearPickupPoint(marker: PickupPointMarker) { markers.remove(marker.id.toString())?.remove() }
    /**
     * Animates to the point at the current zoom when it has a position, and tells the presenter
     * about the focus in either case.
     */
    override fun highlightPickupPoint(pickupPointMarker: PickupPointMarker) {
        pickupPointMarker.position?.let { map?.animateCamera(CameraUpdateFactory.newLatLngZoom(it.toLatLng(), zoom)) }
        getMapPresenter().onPickupMarkerFocused(pickupPointMarker)
    }

    // The stand-in map draws no polylines, info bubbles or numbered stops, so these show on OSM only.
    override fun drawRoute(gpsPositionList: List<GeoPoint>, widthDp: Float) {}
    override fun removeRoute() {}
    override fun addMarkersCircleAddress(titleId: Int, geoPoint: GeoPoint) {}
    override fun drawRouteLine(color: Int, lineWidthDp: Float, gpsPosition: GeoPoint) {}
    override fun drawRouteSegments(listGpsPosition: List<GeoPoint>, totalLineWidthDp: Float) {}
    override fun showPickupBubble(pickupPointBubble: PickupPointBubble) {}
    override fun updatePickupBubble(pickupPointBubble: PickupPointBubble) {}
    override fun hidePickupBubble(pickupPointBubble: PickupPointBubble) {}
    override fun removePickupBubble(pickupPointBubble: PickupPointBubble) {}

    override fun switchMapProvider(mapName: String) {}
    override fun showMapLoading() {}
    override fun showMapContent() {}
    override fun setClickableOverlayVisible(visible: Boolean) {}
    override fun showServiceNotSupported() {}
    // The stand-in map has no copyright overlay and no centre padding.
    override fun setCopyrightOverlayPaddingBottom(height: Float) {}
    override fun setYCentrePaddingByDp(padding: Float) {}
    /**
     * Clears any map padding so the pin lands in the true centre, then goes through
     * centerOnLocation, which also notifies the presenter.
     */
    override fun showPinDistance(pinLocation: Location, userLocation: Location, distance: Double) {
        map?.setPadding(0, 0, 0, 0)
        centerOnLocation(pinLocation)
    }
}
