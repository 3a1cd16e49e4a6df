/*
 * Draws the map with the Google Maps SDK behind MapScreen and reports camera changes to the shared
 * listener. Markers are tracked in a local list and found by their title, which holds the marker
 * id. The map arrives asynchronously in onMapReady after onViewCreated requests it. Until then map
 * is null, and every camera, padding and marker call does nothing.
 */
package com.gartebex.map.osm

import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.gartebex.chat.ConvertKt.dpToPx
import com.gartebex.chat.ConvertKt.toLatLng
import com.gartebex.map.layout.MapLayoutBinding
import com.gartebex.map.marker.GpsPosition
import com.gartebex.map.marker.Marker
import com.gartebex.map.tiles.MapType
import com.gartebex.map.tiles.config.ListenerHolder
import com.gartebex.map.tiles.config.TileConfig
import ge.luckycab.client.R

class GoogleMapFragment : Fragment(R.layout.fragment_map_google), MapScreen, OnMapReadyCallback {

    private lateinit var binding: MapLayoutBinding
    private var map: GoogleMap? = null

    private val markers: ArrayList<com.google.android.gms.maps.model.Marker> =
        arrayListOf()

    override fun jumpTo(gpsPosition: GpsPosition) {
        // Moves without animation and resets the zoom to TileConfig.cameraZoomMin, whereas
        // animateTo keeps the current zoom.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(toLatLng(gpsPosition), TileConfig.cameraZoomMin.toFloat()))
    }

    override fun animateTo(gpsPosition: GpsPosition) {
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(toLatLng(gpsPosition), map?.cameraPosition?.zoom ?: 0f))
    }

    override fun selectMarker(markerId: String) {
        // Selecting only makes the marker visible, and deselectMarker hides it; only the first
        // marker with that title is affected.
        markers.find { it.title == markerId }?.setVisible(true)
    }

    override fun removeMarker(markerId: String) {
        // Rebuilds the list from a copy. Every marker whose title matches is removed from the map
        // and dropped, and the rest stay in order, so all duplicates of that id go.
        val markersClone = arrayListOf<com.google.android.gms.maps.model.Marker>().apply { addAll(markers) }
        markers.clear()
        markersClone.forEachIndexed { index, marker ->
            if (marker.title == markerId)
                marker.remove()
            else markers.add(marker)
        }
    }

    override fun setTileSource(tileSourceType: MapType) {

    }

    override fun setBottomOffset(bottomOffset: Float) {
        // bottomOffset is in dp and is converted to pixels; the padding moves the map's effective
        // centre and controls up by that amount.
        map?.setPadding(0, 0, 0, dpToPx(resources, bottomOffset))
    }

    override fun addMarker(markerModel: Marker) {
        val options = MarkerOptions().apply {
            title(markerModel.markerId)
            icon(BitmapDescriptorFactory.fromBitmap(markerModel.bitmap))
            anchor(markerModel.anchorX, markerModel.anchorY)
            position(toLatLng(markerModel.position))
            rotation(markerModel.azimuth.toFloat())
            draggable(false)
        }
        // If the map is not ready yet, the marker is neither drawn nor tracked, so a later
        // updateMarker for its id finds nothing.
        map?.addMarker(options)?.let {
            markers.add(it)
        }
    }

    override fun updateMarker(markerModel: Marker) {
        markers.find { it.title == markerModel.markerId }?.apply {
            setTitle(markerModel.markerId)
            setIcon(BitmapDescriptorFactory.fromBitmap(markerModel.bitmap))
            setAnchor(markerModel.anchorX, markerModel.anchorY)
            position = toLatLng(markerModel.position)
            setRotation(markerModel.azimuth.toFloat())
            setDraggable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MapLayoutBinding.bind(view)
        (childFragmentManager.findFragmentById(R.id.map_google_fragment) as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        map.uiSettings.setMapToolbarEnabled(false)
        map.setOnCameraIdleListener(cameraIdleListener)
        map.setOnCameraMoveListener(cameraMoveListener)
        // The click listener consumes every tap, so the SDK's default camera move and info window
        // on a marker tap do not happen.
        map.setOnMarkerClickListener(MarkerClickListener)

        ListenerHolder.listener?.onMapReady()
    }

    // Map position under the centre of the fragment's view
    private val centerGpsPosition: GpsPosition
        get() {
            // Before layout, width and height are 0, so the point is the top-left corner; without
            // a map the result is 0,0.
            val point = Point(binding.root.width / 2, binding.root.height / 2)
            val latLng = map?.projection?.fromScreenLocation(point) ?: LatLng(0.0, 0.0)
            return GpsPosition(latLng.latitude, latLng.longitude)
        }

    private val cameraGpsPosition: GpsPosition
        get() {
            // With bottom padding set this differs from centerGpsPosition, because the camera
            // target sits at the centre of the padded area.
            val target = map?.cameraPosition?.target ?: LatLng(0.0, 0.0)
            return GpsPosition(target.latitude, target.longitude)
        }

    // Screen coordinates of the camera target
    private val centerPixelX: Int
        get() {
            val target = map?.cameraPosition?.target ?: LatLng(0.0, 0.0)
            return map?.projection?.toScreenLocation(target)?.x ?: 0
        }

    private val centerPixelY: Int
        get() {
            val target = map?.cameraPosition?.target ?: LatLng(0.0, 0.0)
            return map?.projection?.toScreenLocation(target)?.y ?: 0
        }

    private val cameraIdleListener =
        GoogleMap.OnCameraIdleListener {
            map?.let {
                // Runs once the camera stops: both positions and the target's pixel coordinates
                // are sent together.
                ListenerHolder.listener?.onMarkerPositionChanged(centerGpsPosition, cameraGpsPosition)
                ListenerHolder.listener?.onViewportChanged(centerPixelX, centerPixelY)
                ListenerHolder.listener?.onAzimuthChanged(it.cameraPosition.zoom.toDouble())
            }
        }

    private val cameraMoveListener =
        GoogleMap.OnCameraMoveListener {
            map?.let {
                ListenerHolder.listener?.onCameraMove()
                ListenerHolder.listener?.onAzimuthChanged(it.cameraPosition.zoom.toDouble())
            }
        }

    override fun deselectMarker(markerId: String) {
        markers.find { it.title == markerId }?.setVisible(false)
    }
}
