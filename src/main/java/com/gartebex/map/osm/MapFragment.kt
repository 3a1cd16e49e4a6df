/*
 * Hosts an osmdroid MapView and implements MapScreen, so callers can move the camera, switch
 * tiles, and add, update, show, hide or remove bitmap markers by id. A bottom offset in dp marks a
 * strip covered by other UI. Camera moves and reported positions use the middle of the space above
 * that strip as the visual centre. Camera changes reach ListenerHolder.listener in two ways: on
 * each event through CameraListener, and through a 300 ms debounced listener that also reports
 * positions and viewport sizes. Both listeners are attached in onResume and detached in onPause,
 * and binding must be set in onViewCreated before any other call.
 */
package com.gartebex.map.osm

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.gartebex.chat.ConvertKt.dpToPx
import com.gartebex.chat.ConvertKt.toGeoPoint
import com.gartebex.map.layout.MapViewBinding
import com.gartebex.map.marker.GpsPosition
import com.gartebex.map.marker.Marker as MarkerModel
import com.gartebex.map.tiles.MapType
import com.gartebex.map.tiles.TileSourceFactory
import com.gartebex.map.tiles.config.ListenerHolder
import com.gartebex.map.tiles.config.TileConfig
import ge.luckycab.client.R
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class MapFragment : Fragment(R.layout.fragment_map_osm), MapScreen {
    /**
     * Assigned in onViewCreated and also read by MapLayoutListener; any read before that
     * assignment throws.
     */
    internal lateinit var binding: MapViewBinding

    /**
     * Geographic point at the map's true centre, read afresh from the projection on each access.
     */
    private val currentCenter: GpsPosition
        get() {
            val center = binding.mapView.projection.currentCenter
            return GpsPosition(
                center.latitude,
                center.longitude,
            )
        }

    private val cameraListener = CameraListener()

    /**
     * Height in dp of the strip hidden at the bottom; it is converted to pixels with dpToPx
     * wherever it is used.
     */
    private var bottomOffset: Float = 0f

    /**
     * Built on first access, which needs the fragment's context to be available.
     */
    private val centerOverlay by lazy {
        org.osmdroid.views.overlay.CopyrightOverlay(context).apply {
            setTextSize(10)
        }
    }
    /**
     * Lookup list of the Marker overlays this fragment added; addMarker and removeMarker keep it
     * in step with mapView.overlays.
     */
    private val markers = ArrayList<Marker>()

    /**
     * Runs the wrapped callbacks only after zoom or scroll events have paused for 300 ms, so a
     * burst of gestures gives one report.
     */
    private val debouncedListener = org.osmdroid.events.DelayedMapListener(object : org.osmdroid.events.MapListener {
        override fun onZoom(event: org.osmdroid.events.ZoomEvent): Boolean {
            ListenerHolder.listener?.onAzimuthChanged(event.zoomLevel)
            ListenerHolder.listener?.onMarkerPositionChanged(
                currentCenter,
                gpsAtCenterOffset(),
            )
            ListenerHolder.listener?.onViewportChanged(
                halfWidth(),
                verticalCenterOffset()
            )
            return true
        }

        override fun onScroll(event: org.osmdroid.events.ScrollEvent): Boolean {
            ListenerHolder.listener?.onMarkerPositionChanged(
                currentCenter,
                gpsAtCenterOffset(),
            )
            ListenerHolder.listener?.onViewportChanged(
                halfWidth(),
                verticalCenterOffset()
            )
            return true
        }
    }, 300)

    /**
     * Sets zoom to TileConfig.cameraZoomMax and centres on the point, shifted by newOffsetY, which
     * comes to about half the bottom offset in pixels. With a height of 1000 and an offset of 200
     * px, currentOffsetY is 300 and newOffsetY is 400 - 300 = 100, so -100 is passed as the
     * vertical offset.
     */
    override fun jumpTo(gpsPosition: GpsPosition) {
        with(binding.mapView) {
            val point = projection.toPixels(toGeoPoint(gpsPosition), null)
            val x = point.x
            val y = point.y
            val currentOffsetY = (height / 2) - dpToPx(resources, bottomOffset)
            val newOffsetY =
                ((height - dpToPx(resources, bottomOffset)) / 2) - currentOffsetY
            val newGeoPoint = projection.fromPixels(x, y)
            controller.setZoom(TileConfig.cameraZoomMax)
            setExpectedCenter(newGeoPoint, 0, -newOffsetY.toLong())
        }
    }

    /**
     * Animates over 400 ms, at the current zoom, to a point newOffsetY pixels below the target.
     * This leaves the target that far above the true centre, in the middle of the area above the
     * bottom offset; with the numbers in jumpTo it sits 100 px higher.
     */
    override fun animateTo(gpsPosition: GpsPosition) {
        with(binding.mapView) {
            val point = projection.toPixels(toGeoPoint(gpsPosition), null)
            val x = point.x
            val y = point.y
            val currentOffsetY = (height / 2) - dpToPx(resources, bottomOffset)
            val newOffsetY =
                ((height - dpToPx(resources, bottomOffset)) / 2) - currentOffsetY
            val newY = y + newOffsetY
            val newGeoPoint = projection.fromPixels(x, newY)
            controller.animateTo(newGeoPoint, zoomLevelDouble, 400)
        }
    }

    /**
     * Makes the first marker with this id visible again; an unknown id does nothing.
     */
    override fun selectMarker(markerId: String) {
        val marker = markers.find { it.id == markerId }
        marker?.let {
            it.setVisible(true)
            binding.mapView.invalidate()
        }
    }

    /**
     * Rebuilds the list without every marker that has this id and removes each of them from the
     * overlays, so duplicates go together; an unknown id only redraws.
     */
    override fun removeMarker(markerId: String) {
        val markersCopy = ArrayList(markers)
        markers.clear()

        markersCopy.forEach { marker ->
            if (marker.id == markerId) {
                binding.mapView.overlays.remove(marker)
            } else {
                markers.add(marker)
            }
        }

        binding.mapView.invalidate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MapViewBinding.bind(view)
        // If the factory returns null, the map keeps its default source and gets no gesture setup;
        // MapLayoutListener is also not attached, so its onMapReady call never happens.
        val tileSource = TileSourceFactory(TileConfig.mapType).createTileSource()
        tileSource?.let {
            binding.mapView.setTileSource(it)
            binding.mapView.setMultiTouchControls(true)
            binding.mapView.zoomController.setVisibility(
                org.osmdroid.views.CustomZoomButtonsController.Visibility.NEVER
            )
            binding.mapView.viewTreeObserver.addOnGlobalLayoutListener(
                MapLayoutListener(this)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Added here and removed in onPause, so each listener is attached at most once while the
        // fragment is resumed.
        binding.mapView.addMapListener(cameraListener)
        binding.mapView.addMapListener(debouncedListener)
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        binding.mapView.removeMapListener(cameraListener)
        binding.mapView.removeMapListener(debouncedListener)
    }

    override fun setTileSource(tileSourceType: MapType) {
        // Replaces the whole tile provider, not just its source; a null source leaves the map
        // unchanged.
        val tileSource = TileSourceFactory(tileSourceType).createTileSource()
        tileSource?.let {
            binding.mapView.setTileProvider(
                org.osmdroid.tileprovider.MapTileProviderBasic(
                    context,
                    tileSource,
                )
            )
        }
    }

    override fun setBottomOffset(bottomOffset: Float) {
        this.bottomOffset = bottomOffset

        with(binding.mapView) {
            // Removing before adding keeps one copy of the overlay in the list and places it last.
            overlays.remove(centerOverlay)
            with(centerOverlay) {
                // this@with names the innermost with receiver, the overlay, which is set 8 dp in
                // from the side and bottomOffset dp up.
                this@with.setOffset(
                    dpToPx(resources, 8f),
                    dpToPx(resources, bottomOffset),
                )
            }
            overlays.add(centerOverlay)
        }
    }

    /**
     * Builds a non-draggable marker from the model and adds it to both the lookup list and the
     * overlays. The id is not checked, so adding an id twice gives two markers, which removeMarker
     * removes together.
     */
    override fun addMarker(markerModel: MarkerModel) {
        val marker = Marker(binding.mapView).apply {
            setId(markerModel.markerId)
            setIcon(
                BitmapDrawable(
                    resources,
                    markerModel.bitmap
                )
            )
            setAnchor(
                markerModel.anchorX,
                markerModel.anchorY
            )
            setPosition(
                toGeoPoint(markerModel.position)
            )
            setRotation(markerModel.azimuth.toFloat())
            setDraggable(false)
            setOnMarkerClickListener(
                MarkerClickListener
            )
        }

        markers.add(marker)
        binding.mapView.overlays.add(marker)
        binding.mapView.invalidate()
    }


    /**
     * Changes only the first marker with this id; an unknown id is ignored and nothing is created.
     */
    override fun updateMarker(markerModel: MarkerModel) {
        val marker =
            markers.find { it.id == markerModel.markerId }
        marker?.let {
            it.setId(markerModel.markerId)
            it.setIcon(
                BitmapDrawable(
                    resources,
                    markerModel.bitmap
                )
            )
            it.setAnchor(
                markerModel.anchorX,
                markerModel.anchorY
            )
            it.setPosition(
                toGeoPoint(markerModel.position)
            )
            it.setRotation(markerModel.azimuth.toFloat())
            it.setDraggable(false)

            binding.mapView.invalidate()
        }
    }

    /**
     * Hides the marker rather than removing it, so selectMarker can show it again.
     */
    override fun deselectMarker(markerId: String) {
        val marker = markers.find { it.id == markerId }
        marker?.let {
            it.setVisible(false)
            binding.mapView.invalidate()
        }
    }

    private fun halfWidth(): Int {
        val width = binding.mapView.width
        return (width / 2)
    }

    /**
     * Pixel distance from the top to the middle of the area above the bottom offset; a height of
     * 1000 with a 200 px offset gives 400.
     */
    private fun verticalCenterOffset(): Int {
        val height = binding.mapView.height
        return (height - dpToPx(binding.mapView.resources, bottomOffset)) / 2
    }

    /**
     * Geographic point directly above the true centre, at the height verticalCenterOffset gives;
     * the x pixel comes from projecting currentCenter.
     */
    private fun gpsAtCenterOffset(): GpsPosition {
        val mapView = binding.mapView
        val x = mapView.projection.toPixels(
            toGeoPoint(currentCenter),
            null
        ).x
        val y =
            (mapView.height - dpToPx(mapView.resources, bottomOffset)) / 2
        val position = mapView.projection.fromPixels(x, y)

        return GpsPosition(
            position.latitude,
            position.longitude,
        )
    }

    object MarkerClickListener : Marker.OnMarkerClickListener {
        override fun onMarkerClick(marker: Marker, mapView: MapView?): Boolean {
            ListenerHolder.listener?.onTileSourceChanged(marker.id)
            return true
        }
    }

    /**
     * Sends onCameraMove on every zoom and scroll event with no delay, unlike debouncedListener.
     */
    class CameraListener : org.osmdroid.events.MapListener {
        override fun onZoom(event: org.osmdroid.events.ZoomEvent): Boolean {
            ListenerHolder.listener?.onCameraMove()
            ListenerHolder.listener?.onAzimuthChanged(event.zoomLevel)
            return true
        }

        override fun onScroll(event: org.osmdroid.events.ScrollEvent): Boolean {
            ListenerHolder.listener?.onCameraMove()
            return true
        }
    }
}
