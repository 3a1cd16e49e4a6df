package com.gartebex.ui.common.map

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.gartebex.BuildConfig
import com.gartebex.model.CustomMarkerModel
import com.gartebex.model.Driver
import com.gartebex.model.GeoPoint
import com.gartebex.model.LocationPin
import com.gartebex.model.Marker
import com.gartebex.model.PickupPointBubble
import com.gartebex.model.PickupPointMarker
import com.gartebex.model.Polyline
import com.gartebex.model.VisibleRectangle
import com.gartebex.mapicons.MapUtils
import com.gartebex.mapicons.TariffIcons
import com.gartebex.mapicons.MapTileConfig
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.common.map.presenter.LocationRadiusOverlay
import com.gartebex.util.createPickupPointBubbleBitmap
import com.gartebex.util.dpToPx
import com.gartebex.util.getVectorDrawableBitmap
import com.gartebex.util.pxToDp
import com.gartebex.util.toGeoPoint
import com.gartebex.util.toLocation

import ge.luckycab.client.R

import kotlinx.android.synthetic.main.fragment_osm.*

import org.osmdroid.util.TileSystemWebMercator

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import org.osmdroid.views.MapView

/**
 * Must be a child fragment of a BaseMapFragment, because every presenter call goes through
 * getMapPresenter, which casts parentFragment to that type.
 */
class OsmMapFragment : BaseFragment(), MapMvpView {

    private val layoutId = R.layout.fragment_osm
    override fun getContentLayoutId(): Int = layoutId
    /**
     * Resolved on first use and then cached, so if the fragment has no context at that moment the
     * route color stays black for the fragment's lifetime.
     */
    private val polylineColor by lazy {
        context?.let { ContextCompat.getColor(it, R.color.colorGrey) } ?: Color.BLACK
    }
    /**
     * Null means no location overlay is shown; updateLocationMarker creates one on demand through
     * showLocationMarker.
     */
    private var locationMarker: LocationRadiusOverlay? = null
    /**
     * Last zoom seen by the listeners or set by centering or setDefaultZoom; onViewCreated applies
     * it to a new view and uses DEFAULT_OSM_MAP_ZOOM while it is null.
     */
    private var zoomValue: Double? = null
    /**
     * Last camera target; onViewCreated centers a recreated view on it.
     */
    private var lastLocation: Location? = null
    /**
     * Null until onViewCreated assigns it. While it is null, focusOnPin returns early, and
     * resetZoom and setZoom do nothing.
     */
    internal var mapController: org.osmdroid.api.IMapController? = null
    /**
     * Set to true by focusPickupPoint when it animates to a pickup point.
     */
    internal var centered = false
    internal var mapTouched = false
    /**
     * Keyed by Marker.id. Custom markers and stop markers use their GeoPoint's toString as the id,
     * so two at the same position share one key: the later one replaces the entry, while the
     * earlier overlay stays in the map's overlay list.
     */
    private var markerOverlays = HashMap<String, org.osmdroid.views.overlay.Marker>()
    /**
     * Keyed by PickupPointMarker.id; adding a marker with an id already present replaces the
     * entry.
     */
    private val pickupOverlays = HashMap<Long, org.osmdroid.views.overlay.Marker>()
    /**
     * Keyed by pickupPointId, with 0 used when the id is null, so all bubbles without an id share
     * key 0.
     */
    private val bubbleOverlays = HashMap<Long, org.osmdroid.views.overlay.Marker>()
    /**
     * Numbered stop markers. Each one is also stored in markerOverlays, and clearOverlays removes
     * them from the map only when a track exists.
     */
    private val stopOverlays = ArrayList<org.osmdroid.views.overlay.Marker>()
    /**
     * Null until the first satellite toggle, so the first enableSatellite or disableSatellite
     * always rebuilds the tile provider.
     */
    private var useSatellite: Boolean? = null
    /**
     * One animator, running from 1 to 0, is shared by all bubbles; its value is used directly as
     * marker alpha.
     */
    private val fadeAnimator = ValueAnimator.ofFloat(1f, 0f)
    /**
     * Padding in dp that focusOnPin uses to shift the pin vertically.
     */
    private var yCentrePaddingDp = 0f
    /**
     * Bottom area in dp kept clear of the map center: the reported center, getCenterY,
     * centerOnLocation and focusPickupPoint all lift the center by it.
     */
    private var pinOffset = 0f
    /**
     * Height in px read by fitBounds and focusPickupPoint instead of the live view height.
     */
    internal var viewHeight = 0
    /**
     * Read by fitBounds as the edge padding argument for the bounding-box zoom.
     */
    internal var paddingPx = 0
    // Set while a programmatic camera animation runs; a drag then stops it (MapTouchListener).
    internal var isAnimating = false
    /**
     * On an interrupted animation the presenter is told the camera is idle, as it would be after a
     * finished move.
     */
    internal val animationListener = object : AnimationInterruptListener {
        override fun onAnimationInterrupted() = getMapPresenter().onCameraIdle()
    }
    internal interface AnimationInterruptListener {
        fun onAnimationInterrupted()
    }

    private var trackOverlay: org.osmdroid.views.overlay.Polyline? = null
    private var routeOverlay: org.osmdroid.views.overlay.Polyline? = null
    private var copyrightOverlay: org.osmdroid.views.overlay.CopyrightOverlay? = null

    /**
     * Reports each event immediately. During an animated camera change only onCameraMove is sent,
     * and onCameraIdle follows once an event arrives with the map not animating.
     */
    private val zoomListener: org.osmdroid.events.MapListener = object : org.osmdroid.events.MapListener {
        override fun onZoom(event: org.osmdroid.events.ZoomEvent): Boolean {
            this@OsmMapFragment.zoomValue = event.zoomLevel

            // For example, zoom 9 on a map with maxZoomLevel 18 reports a scale of 0.5.
            getScaleFor(event.zoomLevel)?.let { getMapPresenter().onZoomChanged(it) }

            getMapPresenter().onCameraMove()

            if (!event.source.isAnimating) getMapPresenter().onCameraIdle()

            return true
        }

        override fun onScroll(event: org.osmdroid.events.ScrollEvent): Boolean {
            getMapPresenter().onCameraMove()

            if (!event.source.isAnimating) getMapPresenter().onCameraIdle()

            return true
        }
    }

    /**
     * Sends the heavier center and region updates. It runs wrapped in delayedScrollListener, and
     * centerOnLocation also calls its onZoom directly.
     */
    private val scrollListener: org.osmdroid.events.MapListener = object : org.osmdroid.events.MapListener {
        override fun onZoom(event: org.osmdroid.events.ZoomEvent): Boolean {

            // Returns false without reporting anything when the view no longer exists.
            osmMapView ?: return false

            val location = getCenterLocation()

            this@OsmMapFragment.zoomValue = event.zoomLevel
            this@OsmMapFragment.lastLocation = location

            getScaleFor(event.zoomLevel)?.let { getMapPresenter().onZoomChanged(it) }

            getMapPresenter().onCameraCenterChanged(location, getMapBounds())
            getMapPresenter().onVisibleRegionChanged(location, getMapBounds())

            // x is the view's horizontal middle and y is the middle of the area above the bottom
            // offset, which is the same point that getCenterLocation converts to a location.
            getMapPresenter().onCenterPointChanged(osmMapView.width / 2, getCenterY())

            return true
        }

        override fun onScroll(event: org.osmdroid.events.ScrollEvent): Boolean {
            osmMapView ?: return false

            val location = getCenterLocation()

            this@OsmMapFragment.lastLocation = location

            getMapPresenter().onCameraCenterChanged(location, getMapBounds())
            getMapPresenter().onVisibleRegionChanged(location, getMapBounds())

            getMapPresenter().onCenterPointChanged(osmMapView.width / 2, getCenterY())

            return true
        }
    }

    /**
     * osmdroid's DelayedMapListener forwards only the last event of a burst, 300 ms after it, so
     * scrollListener runs once per settled gesture instead of once per frame.
     */
    private val delayedScrollListener = org.osmdroid.events.DelayedMapListener(scrollListener, 300L)

    /**
     * A parent that is missing or of another type makes this cast throw, so every presenter
     * callback depends on being hosted in a BaseMapFragment.
     */
    private fun getMapPresenter() = (parentFragment as BaseMapFragment<*, *>).presenter

    /**
     * Keeps the x of the projection's current center but replaces y with the middle of the area
     * above pinOffset. For example, a height of 1000 px and an offset of 200 px give y = 400, so
     * the reported location is the point 100 px above the view's middle.
     */
    private fun getCenterLocation(): Location {
        val map = osmMapView

        val map0 = osmMapView
        val center = map0.projection.currentCenter
        val centerPoint = map.projection.toPixels(center, null)

        // vertical center of the area above the bottom offset
        val centerY = ((map.height - map.resources.dpToPx(pinOffset)) / 2)
        val drawPoint = map.projection.fromPixels(centerPoint.x, centerY)
        return drawPoint.toLocation()
    }

    /**
     * Same y formula as getCenterLocation, converted with the fragment's resources instead of the
     * map's.
     */
    private fun getCenterY(): Int {
        val map = osmMapView

        return ((map.height - resources.dpToPx(pinOffset)) / 2)
    }

    /**
     * Maps the projection's box to north, west, south and east; it is null while there is no view,
     * and presenters receive that null.
     */
    private fun getMapBounds(): VisibleRectangle? {
        val box = osmMapView?.projection?.boundingBox ?: return null

        return VisibleRectangle(box.latNorth, box.lonWest, box.latSouth, box.lonEast)
    }

    private fun getScaleFor(zoom: Double): Double? {
        val map = osmMapView ?: return null
        // The scale is the current zoom divided by maxZoomLevel on the map. It is null while the view is
        // absent, and no zoom change is reported then.
        return zoom / map.maxZoomLevel
    }

    /**
     * Leaves the current provider in place when MapTileConfig returns no source for the current
     * useSatellite value.
     */
    private fun applyTileSource(map: MapView) {
        val source = MapTileConfig.createTileSource(useSatellite)
        source?.let {
            map.setTileProvider(org.osmdroid.tileprovider.MapTileProviderBasic(context, it))
        }
    }

    fun setMapName(mapName: String) {
    }

    @StateStrategyType(SkipStrategy::class)
    fun hideProgress() {
    }

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setRefreshing(show: Boolean) {
    }

    /**
     * Adds one zoom level, capped at maxZoomLevel: at 17.5 with a maximum of 18 the result is 18,
     * not 18.5.
     */
    fun zoomIn() {
        val map = osmMapView
        val max = map.maxZoomLevel

        val z = osmMapView.zoomLevelDouble + 1f

        (map.controller as org.osmdroid.views.MapController).setZoom(if (z > max) max else z)
    }

    /**
     * Subtracts one zoom level, floored at minZoomLevel.
     */
    fun zoomOut() {
        val map = osmMapView
        val min = map.minZoomLevel

        val z = osmMapView.zoomLevelDouble - 1f

        (map.controller as org.osmdroid.views.MapController).setZoom(if (z < min) min else z)
    }

    fun setBottomOffset(offset: Float) {
        pinOffset = offset

        osmMapView.overlays.remove(copyrightOverlay)

        // Reuses the existing overlay; only the first call creates it, with text size 10. The
        // offset is 8 dp from the left and the given dp from the bottom.
        if (copyrightOverlay != null) {
            copyrightOverlay?.setOffset(resources.dpToPx(8f), resources.dpToPx(offset))
        } else {
            copyrightOverlay = org.osmdroid.views.overlay.CopyrightOverlay(context).apply {
                setTextSize(10)
                setOffset(resources.dpToPx(8f), resources.dpToPx(offset))
            }
        }

        osmMapView.overlays.add(copyrightOverlay)
        osmMapView.invalidate()
    }

    fun setYCentrePadding(padding: Float) {
        yCentrePaddingDp = padding
    }

    fun disableSatellite() {
        // Skips rebuilding the tile provider when the mode is already off.
        if (useSatellite == false) return

        useSatellite = false

        osmMapView.apply {
            applyTileSource(this)
        }
    }

    fun enableSatellite() {
        // Skips rebuilding the tile provider when the mode is already on.
        if (useSatellite == true) return

        useSatellite = true

        osmMapView.apply {
            applyTileSource(this)
        }
    }

    @StateStrategyType(SkipStrategy::class)
    fun updateDriver(driver: Driver, isOnline: Boolean) {
    }

    /**
     * Without a context nothing is created. Otherwise the new overlay is placed through
     * updateLocationMarker, which now finds it non-null and adds it, so the call chain ends after
     * one round.
     */
    fun showLocationMarker(currentLocation: Location) {
        context?.let {
            val pin = LocationPin(currentLocation, R.color.bg_circle_radius_stroke, R.color.bg_circle_radius_fill, 1f, R.drawable.marker_location_cicrle)

            locationMarker = LocationRadiusOverlay(it, pin)

            updateLocationMarker(currentLocation)
        }
    }

    /**
     * Removes the marker before adding it again, so the overlay list holds one copy and the marker
     * moves to the top. Accuracy is truncated to whole meters, so 12.7 becomes 12.
     */
    fun updateLocationMarker(currentLocation: Location) {
        var marker = locationMarker

        if (marker == null) {
            showLocationMarker(currentLocation)
        } else {
            val map = osmMapView

            map.overlays.remove(marker)

            marker.accuracyMeters = currentLocation.accuracy.toInt()
            marker.geoPoint = org.osmdroid.util.GeoPoint(currentLocation.latitude, currentLocation.longitude)

            osmMapView.overlays.add(marker)
        }
    }

    fun removeLocationMarker() {
        locationMarker?.let { l ->
            val map0 = osmMapView
            map0.overlays.remove(l)
            locationMarker = null
        }
    }

    /**
     * Forces DEFAULT_OSM_MAP_ZOOM and places the location with a vertical pixel offset. With
     * height 1000 and a pinOffset of 200 px, centerY is 300 and diff is (800 / 2) − 300 = 100,
     * which is about half the bottom offset.
     */
    override fun centerOnLocation(location: Location) {
        osmMapView?.apply {

            this@OsmMapFragment.lastLocation = location

            val zoom: Double = BuildConfig.DEFAULT_OSM_MAP_ZOOM.toDouble()

            this@OsmMapFragment.zoomValue = zoom

            getScaleFor(zoom)?.let { getMapPresenter().onZoomChanged(it) }

            val cGeoPoint = org.osmdroid.util.GeoPoint(location.latitude, location.longitude)
            val centerPoint = projection.toPixels(cGeoPoint, null)
            val centerX = centerPoint.x
            val centerY0 = centerPoint.y
            val dp = resources.dpToPx(pinOffset)
            val centerY = (height / 2) - dp
            val diff = (height - dp) / 2 - centerY

            // The location is converted to pixels and back with the projection that applies before
            // setZoom runs.
            val drawPoint = projection.fromPixels(centerX, centerY0)

            (controller as org.osmdroid.views.MapController).setZoom(BuildConfig.DEFAULT_OSM_MAP_ZOOM.toDouble())

            (controller as org.osmdroid.views.MapController).setCenter(drawPoint)

            // Sets the expected center with a y offset of −diff pixels, so the target is placed
            // relative to the area above the bottom offset and not the whole view.
            setExpectedCenter(
                drawPoint,
                0L,
                -(diff.toLong())
            )

            getMapPresenter().onCameraPositionSet()

            // Calling onZoom directly sends center, bounds and center pixel to the presenter at
            // once, without waiting for the 300 ms delayed listener.
            scrollListener.onZoom(org.osmdroid.events.ZoomEvent(this, zoomLevelDouble))
        }
    }

    fun followLocation(location: Location) {
        centerOnLocation(location)
    }

    /**
     * Centers on the pin at the default zoom, then replaces that zoom with one derived from
     * distance. With min 3, max 19 and distance 0.5: (19 − 3) × 0.5 = 8, × 1.4 = 11.2, which lies
     * within range, so 11.2 is used. The presenter's scale is still reported for the default zoom.
     */
    fun focusOnPin(pinLocation: Location, userLocation: Location, distance: Double) {
        // Returns before onViewCreated has set mapController.
        val controller = (mapController ?: return) as org.osmdroid.views.MapController

        lastLocation = pinLocation

        val zoom: Double = BuildConfig.DEFAULT_OSM_MAP_ZOOM.toDouble()

        zoomValue = zoom

        getScaleFor(zoom)?.let { getMapPresenter().onZoomChanged(it) }

        controller.setZoom(BuildConfig.DEFAULT_OSM_MAP_ZOOM.toDouble())
        controller.setCenter(org.osmdroid.util.GeoPoint(pinLocation.latitude, pinLocation.longitude))

        // zoom proportional to the given share of the zoom range, kept within the map's limits
        val zoomRange = osmMapView?.let { (it.maxZoomLevel - it.minZoomLevel) * distance }
        if (zoomRange != null) {
            val targetZoom = zoomRange * 1.4
            val clampedZoom = osmMapView?.let {
                when {
                    targetZoom < it.minZoomLevel -> it.minZoomLevel
                    targetZoom > it.maxZoomLevel -> it.maxZoomLevel
                    else -> targetZoom
                }
            }
            if (clampedZoom != null) controller.setZoom(clampedZoom)
        }

        // With a padding of 0 the offset is 0. Otherwise the offset falls back to the padding
        // itself whenever padding - diff is not positive.
        val diff = if (yCentrePaddingDp != 0f) resources.pxToDp(osmMapView.height / 2) - yCentrePaddingDp * 2 else 0f
        // With half the height at 400 dp and padding 100: diff = 400 − 200 = 200, and 100 − 200 is
        // not positive, so the offset is 100. With padding 250: diff = −100, so the offset is 350
        // dp, scrolled downward.
        val offset = (yCentrePaddingDp - diff).let { if (it > 0f) it else yCentrePaddingDp }

        (osmMapView.controller as org.osmdroid.views.MapController).scrollBy(resources.dpToPx(0f), resources.dpToPx(offset))

        getMapPresenter().onCameraPositionSet()
    }

    /**
     * A missing bubble means nothing happens. The fade only lowers alpha: the overlay stays in the
     * list and its visible flag is unchanged.
     */
    fun fadeOutBubble(pickupPointBubble: PickupPointBubble) {
        val marker = bubbleOverlays[(pickupPointBubble.clientAddress.pickupPointId ?: 0L)]

        marker?.let {
            // The single animator is reused. Each call ends a fade still running, replaces its
            // update listener and restarts it, so only this bubble fades.
            fadeAnimator.apply {
                duration = 300L
                // end() jumps an unfinished fade to its final value through the old listener, so
                // the previous bubble ends fully transparent before the listener is swapped.
                if (isRunning) end()
                removeAllUpdateListeners()
                addUpdateListener(MarkerAnimationListener(it, this@OsmMapFragment))
                start()
            }
        }
    }

    fun addModelMarker(model: CustomMarkerModel) {
        addCustomMarker(model)
    }

    /**
     * The id is the position's toString, which is the same key removeCustomMarker uses. The icon
     * is centered on the point.
     */
    override fun addCustomMarker(model: CustomMarkerModel) {
        val bitmap = resources.getVectorDrawableBitmap(model.drawableId)
        addMarker(Marker(bitmap, 0.5f, 0.5f, model.gpsPosition.toString(), model.gpsPosition))
    }

    /**
     * Needs a view, a context and a position; if any is missing nothing is added. The bubble is
     * added hidden, and showBubble makes it visible.
     */
    fun addBubble(pickupPointBubble: PickupPointBubble) {
        val map0 = osmMapView ?: return
        val context = context ?: return

        val clientId = pickupPointBubble.clientAddress.pickupPointId ?: 0L
        val position = pickupPointBubble.clientAddress.address.position ?: return
        val marker = org.osmdroid.views.overlay.Marker(map0)

        marker.setId(clientId.toString())
        marker.setDraggable(false)

        marker.setPosition(position.toGeoPoint())
        marker.setVisible(false)

        val createBitmap = context.createPickupPointBubbleBitmap(pickupPointBubble)

        marker.setIcon(BitmapDrawable(resources, createBitmap))
        marker.setTitle(clientId.toString())

        marker.setOnMarkerClickListener(PickupBubbleTapListener(
            position, clientId, context, map0, this, pickupPointBubble
        ))

        // A vertical anchor of −0.15 places the position above the icon's top edge, so the bubble
        // is drawn just below the point.
        marker.setAnchor(0.5f, -0.15f)

        map0.overlays.add(marker)
        // A second bubble with the same id replaces this entry; the earlier overlay is then
        // reachable only through the map's overlay list.
        bubbleOverlays[clientId] = marker
        map0.invalidate()
    }

    fun hideMarker(marker: Marker) {
        markerOverlays[marker.id]?.setVisible(false)
    }

    fun showMarker(marker: Marker) {
        markerOverlays[marker.id]?.setVisible(true)
    }

    /**
     * Removes the overlay from both the map and the index, and redraws.
     */
    override fun removeMarker(marker: Marker) {
        markerOverlays[marker.id]?.let {
            osmMapView.overlays.remove(it)
        }

        markerOverlays.remove(marker.id)
        osmMapView?.invalidate()
    }

    /**
     * Cancelling stops the shared fade even when it belongs to another bubble; that bubble keeps
     * the alpha it had reached.
     */
    fun removeBubble(bubble: PickupPointBubble) {
        val clientId = bubble.clientAddress.pickupPointId ?: 0L

        bubbleOverlays[clientId]?.let {
            fadeAnimator.cancel()
            osmMapView.overlays.remove(it)
        }

        bubbleOverlays.remove(clientId)
    }

    /**
     * Stops any running fade before showing the bubble; alpha is left at the value the fade
     * reached.
     */
    fun showBubble(pickupPointBubble: PickupPointBubble) {
        bubbleOverlays[pickupPointBubble.clientAddress.pickupPointId ?: 0L]?.let {
            fadeAnimator.cancel()
            it.setVisible(true)
        }
    }

    /**
     * Builds the box from the minimum and maximum of every latitude and longitude, picks the zoom
     * at which it fits above the bottom padding, and centers the box there.
     */
    fun fitBounds(boundsPoints: List<GeoPoint>, bottomPadding: Float) {
        val points = boundsPoints.map { org.osmdroid.util.GeoPoint(it.latitude, it.longitude) }

        var maxLatitude = -Double.MAX_VALUE
        var maxLongitude = -Double.MAX_VALUE
        var minLatitude = Double.MAX_VALUE
        var minLongitude = Double.MAX_VALUE
        for (point in points) {
            val latitude = point.latitude
            val longitude = point.longitude
            minLatitude = Math.min(minLatitude, latitude)
            minLongitude = Math.min(minLongitude, longitude)
            maxLatitude = Math.max(maxLatitude, latitude)
            maxLongitude = Math.max(maxLongitude, longitude)
        }
        val bounds = org.osmdroid.util.BoundingBox(maxLatitude, maxLongitude, minLatitude, minLongitude)

        val bottomPaddingPx = resources.dpToPx(bottomPadding)

        val map = osmMapView ?: return
        val halfHeight = viewHeight / 2
        val edgePadding = paddingPx

        var zoomLevel = TileSystemWebMercator().getBoundingBoxZoom(bounds, edgePadding, viewHeight - bottomPaddingPx)
        // A NaN zoom is treated as MAX_ZOOM_LEVEL_OSM, which keeps it on the normal path.
        if (zoomLevel.isNaN()) zoomLevel = BuildConfig.MAX_ZOOM_LEVEL_OSM

        // out-of-range zoom: just center on the middle of the bounds
        val needFallback = zoomLevel < BuildConfig.MIN_ZOOM_LEVEL_OSM || zoomLevel > BuildConfig.MAX_ZOOM_LEVEL_OSM
        if (needFallback) {
            centerOnLocation(org.osmdroid.util.GeoPoint(bounds.centerLatitude, bounds.centerLongitude).toLocation())
        } else {
            val controller = map.controller as org.osmdroid.views.MapController
            // Zooms out 0.8 below the fitting level to leave a margin. The three scrolls add up to
            // bottomPaddingPx − halfHeight + halfHeight / 2 − 16 dp: with viewHeight 1000, a
            // bottom padding of 300 px and 8 dp = 24 px, that is 300 − 500 + 250 − 48 = 2 px.
            controller.setZoom(zoomLevel - 0.8f)
            controller.setCenter(org.osmdroid.util.GeoPoint(bounds.centerLatitude, bounds.centerLongitude))
            controller.scrollBy(0, bottomPaddingPx - halfHeight)
            controller.scrollBy(0, halfHeight / 2)
            controller.scrollBy(0, resources.dpToPx(8f) * -2)
        }

        map.invalidate()
    }

    override fun clearMap() {
        val map = osmMapView ?: return

        locationMarker = null
        trackOverlay = null

        map.overlays.clear()
        map.invalidate()
    }

    /**
     * The route is always removed. The track and stop markers are removed only while a track
     * exists, and stop markers keep their markerOverlays entries.
     */
    fun clearOverlays() {
        osmMapView?.overlays?.remove(routeOverlay)
        if (trackOverlay == null) return

        osmMapView?.overlays?.remove(trackOverlay)
        stopOverlays.forEach {
            osmMapView.overlays.remove(it)
        }
        stopOverlays.clear()

        trackOverlay = null
    }

    /**
     * The first point creates the track with the given color and width; later calls only append a
     * point and ignore color and width.
     */
    fun updateTrack(trackColor: Int, trackWidth: Float, gps: GeoPoint) {
        val map = osmMapView
            ?: return

        if (trackOverlay == null) {
            trackOverlay = org.osmdroid.views.overlay.Polyline().apply {
                this.setColor(trackColor)
                this.setWidth(trackWidth)

                outlinePaint.apply {
                    strokeJoin = Paint.Join.ROUND
                    strokeCap = Paint.Cap.ROUND
                }
            }
            map.overlays.add(trackOverlay)
        }

        trackOverlay?.addPoint(gps.toGeoPoint())
        map.invalidate()
    }

    /**
     * Also creates a grey, 4 dp track when none exists, so any later updateTrack call appends to
     * that grey line. The click listener returns true, so the tap counts as handled.
     */
    override fun addMarker(marker: Marker) {
        if (trackOverlay == null) {
            trackOverlay = org.osmdroid.views.overlay.Polyline().apply {
                this.setColor(context?.let { ContextCompat.getColor(it, R.color.colorGrey) } ?: Color.BLACK)
                setWidth(resources.dpToPx(4f).toFloat())

                outlinePaint.apply {
                    strokeJoin = Paint.Join.ROUND
                    strokeCap = Paint.Cap.ROUND
                }
            }
            osmMapView.overlays.add(trackOverlay)
        }

        val map = osmMapView ?: return
        val marker0 = org.osmdroid.views.overlay.Marker(osmMapView).apply {
            setId(marker.id)
            setPosition(org.osmdroid.util.GeoPoint(marker.position.latitude, marker.position.longitude))
            setAnchor(marker.anchorX, marker.anchorY)
            setDraggable(false)
            setIcon(BitmapDrawable(resources, marker.bitmap))
            setOnMarkerClickListener { _, _ -> true }
        }
        map.overlays.add(marker0)
        markerOverlays[marker.id] = marker0
        map.invalidate()
    }

    fun addStopMarker(position: Int, gps: GeoPoint) {
        // Labels are one-based: position 0 shows "1".
        val label = (position + 1).toString()
        val bitmap = MapUtils.createTextBitmap(label, resources.dpToPx(16f), context)
        val marker = Marker(bitmap, 0.5f, 0.5f, gps.toString(), gps)
        val map = osmMapView ?: return
        val marker0 = org.osmdroid.views.overlay.Marker(osmMapView).apply {
            setId(marker.id)
            setPosition(org.osmdroid.util.GeoPoint(marker.position.latitude, marker.position.longitude))
            setAnchor(marker.anchorX, marker.anchorY)
            setDraggable(false)
            setIcon(BitmapDrawable(resources, marker.bitmap))
            setOnMarkerClickListener(AlwaysTrueStopTapListener.instance)
        }
        // Stored both in stopOverlays, for clearOverlays, and in markerOverlays, under the
        // position's toString.
        stopOverlays += marker0
        map.overlays.add(marker0)
        markerOverlays[marker.id] = marker0
        map.invalidate()
    }

    /**
     * Animates over 400 ms at the current zoom to a point diff pixels below the marker, so the
     * marker ends above the view's middle. With viewHeight 1000 and a pinOffset of 200 px, diff is
     * 100. The presenter is notified before the animation starts.
     */
    fun focusPickupPoint(pickupMarker: PickupPointMarker) {
        val map = osmMapView ?: return
        val cGeoPoint = pickupMarker.position?.toGeoPoint()
        val centerPoint = map.projection.toPixels(cGeoPoint, null)
        val centerX = centerPoint.x
        val centerY0 = centerPoint.y
        val dp = resources.dpToPx(pinOffset)
        val centerY = (viewHeight / 2) - dp
        val diff = (viewHeight - dp) / 2 - centerY
        val drawPoint = map.projection.fromPixels(centerX, centerY0 + diff)

        getMapPresenter().onPickupMarkerFocused(pickupMarker)
        centered = true

        (map.controller as org.osmdroid.views.MapController).animateTo(
            drawPoint,
            map.zoomLevelDouble,
            400L
        )
    }

    /**
     * Removes the overlay from the map and from the index, without a redraw.
     */
    fun removePickupMarker(pickupMarker: PickupPointMarker) {

        pickupOverlays[pickupMarker.id]?.let {
            osmMapView.overlays.remove(it)
        }

        pickupOverlays.remove(pickupMarker.id)
    }

    /**
     * Needs a view, a position and a context. The icon is tinted with the marker's color, and taps
     * report the marker id to the presenter.
     */
    fun addPickupMarker(pickupMarker: PickupPointMarker) {
        val map = osmMapView ?: return
        val position = pickupMarker.position ?: return
        val context = context ?: return

        val marker = org.osmdroid.views.overlay.Marker(osmMapView).apply {
            setId(pickupMarker.id.toString())
            setPosition(org.osmdroid.util.GeoPoint(position.latitude, position.longitude))
            setDraggable(false)

            val bitmap = TariffIcons.tintSvgDrawable(context, pickupMarker.resId, pickupMarker.color)
            setIcon(BitmapDrawable(resources, bitmap))
            setTitle(pickupMarker.id.toString())
            setOnMarkerClickListener(MarkerBubbleTapListener(context, position, map, this@OsmMapFragment, pickupMarker))
            setAnchor(.5f, .4f)
        }

        map.overlays.add(marker)
        pickupOverlays[pickupMarker.id] = marker
        map.invalidate()
    }

    /**
     * After clearMap has emptied the overlay list the entry still exists but is not drawn, so the
     * marker is added again.
     */
    fun showPickupMarker(pickupMarker: PickupPointMarker) {
        pickupOverlays[pickupMarker.id]?.setVisible(true)

        if (!osmMapView.overlays.contains(pickupOverlays[pickupMarker.id])) {
            addPickupMarker(pickupMarker)
        }
    }

    fun hidePickupMarker(pickupMarker: PickupPointMarker) {
        val map = pickupOverlays[pickupMarker.id]

        map?.setVisible(false)
    }

    /**
     * Converts width from dp to px and swaps the previous route overlay for the new line, so at
     * most one route tracked here is shown.
     */
    override fun drawRoute(points: List<GeoPoint>, width: Float) {
        val polyline = Polyline(polylineColor, resources.dpToPx(width).toFloat(), points)
        osmMapView?.apply {
            val overlays = this.overlays

            val line = org.osmdroid.views.overlay.Polyline().apply {
                setColor(polyline.strokeColor)
                setWidth(polyline.strokeWidth)
                setPoints(polyline.points.map { it.toGeoPoint() })
                outlinePaint.apply {
                    strokeJoin = Paint.Join.ROUND
                    strokeCap = Paint.Cap.ROUND
                }
            }

            overlays.remove(routeOverlay)
            routeOverlay = line
            overlays.add(line)
            invalidate()
        }
    }

    @StateStrategyType(SkipStrategy::class)
    fun hideLoading() = hideProgress()

    fun setBusy(busy: Boolean) {
    }

    fun resetView() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Removing both listeners stops camera callbacks while paused; onResume adds them back, so
     * each listener is registered once while resumed.
     */
    override fun onPause() {
        super.onPause()
        activity?.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        osmMapView.removeMapListener(zoomListener)
        osmMapView.removeMapListener(delayedScrollListener)
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        osmMapView.addMapListener(zoomListener)
        osmMapView.addMapListener(delayedScrollListener)
    }

    /**
     * The first tile source comes from MapTileConfig.getTileSource, regardless of useSatellite.
     * Restoring lastLocation and zoomValue returns a recreated view to the last camera.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val map0 = osmMapView

        val source = MapTileConfig.getTileSource()

        source?.let {
            osmMapView.setTileProvider(org.osmdroid.tileprovider.MapTileProviderBasic(map0.context, it))
        }
        map0.setMultiTouchControls(true)
        map0.setTilesScaledToDpi(true)
        map0.zoomController.setVisibility(org.osmdroid.views.CustomZoomButtonsController.Visibility.NEVER)
        map0.setOnTouchListener(MapTouchListener(map0, this))

        val controller = osmMapView.controller as org.osmdroid.views.MapController

        lastLocation?.let {
            controller.setCenter(org.osmdroid.util.GeoPoint(it.latitude, it.longitude))
        }

        val zoom = zoomValue ?: BuildConfig.DEFAULT_OSM_MAP_ZOOM.toDouble()
        controller.setZoom(zoom)

        mapController = controller

        osmMapView.viewTreeObserver.addOnGlobalLayoutListener(OsmLayoutListener(this))
    }

    /**
     * Does nothing while no location marker exists.
     */
    override fun centerOnUser() { locationMarker?.geoPoint?.let { centerOnLocation(it.toLocation()) } }
    override fun updateUserLocation(currentLocation: Location) = updateLocationMarker(currentLocation)
    override fun setMyLocationEnabled(enabled: Boolean) { if (!enabled) removeLocationMarker() }
    override fun resetZoom() { mapController?.setZoom(BuildConfig.DEFAULT_OSM_MAP_ZOOM) }
    /**
     * Removes only the overlays indexed in markerOverlays; stopOverlays keeps its references.
     */
    override fun clearMarkers() {
        markerOverlays.values.forEach { osmMapView?.overlays?.remove(it) }
        markerOverlays.clear()
    }
    override fun setZoom(zoom: Float) { mapController?.setZoom(zoom.toDouble()) }
    override fun moveCameraTo(location: Location) = followLocation(location)
    override fun drawRouteLine(color: Int, lineWidthDp: Float, gpsPosition: GeoPoint) = updateTrack(color, lineWidthDp, gpsPosition)
    override fun drawRouteSegments(listGpsPosition: List<GeoPoint>, totalLineWidthDp: Float) = drawRoute(listGpsPosition, totalLineWidthDp)
    override fun switchMapProvider(mapName: String) = setMapName(mapName)
    override fun showDriver(driver: Driver, autorotate: Boolean) = updateDriver(driver, autorotate)
    /**
     * Fits all markers indexed in markerOverlays, using pinOffset in dp as the bottom padding.
     */
    override fun fitBounds() = fitBounds(markerOverlays.values.map { GeoPoint(it.position.latitude, it.position.longitude) }, pinOffset)
    override fun setDefaultZoom(defaultZoom: Float) { zoomValue = defaultZoom.toDouble() }
    override fun resetCamera() = resetView()
    override fun showMapLoading() = setBusy(true)
    override fun showMapContent() = setBusy(false)
    /**
     * Driver ids are looked up as their decimal string in markerOverlays; an unknown id only
     * triggers a redraw.
     */
    override fun updateDriverPosition(id: Int, position: GeoPoint) {
        markerOverlays[id.toString()]?.position = position.toGeoPoint()
        osmMapView?.invalidate()
    }
    override fun clearDrivers() = clearMarkers()
    /**
     * Uses the same position-string key as addCustomMarker; the map is not redrawn here.
     */
    override fun removeCustomMarker(customMarkerModel: CustomMarkerModel) {
        markerOverlays.remove(customMarkerModel.gpsPosition.toString())?.let { osmMapView?.overlays?.remove(it) }
    }
    override fun showPickupPointMarker(marker: PickupPointMarker) = showPickupMarker(marker)
    /**
     * Rebuilding the marker picks up changed icon, color or position.
     */
    override fun updatePickupPointMarker(marker: PickupPointMarker) {
        removePickupMarker(marker)
        addPickupMarker(marker)
    }
    override fun hidePickupPointMarker(marker: PickupPointMarker) = hidePickupMarker(marker)
    override fun highlightPickupPoint(pickupPointMarker: PickupPointMarker) = focusPickupPoint(pickupPointMarker)
    override fun clearPickupPoint(marker: PickupPointMarker) = removePickupMarker(marker)
    /**
     * Each call adds a new overlay and then shows the one indexed under its id.
     */
    override fun showPickupBubble(pickupPointBubble: PickupPointBubble) {
        addBubble(pickupPointBubble)
        showBubble(pickupPointBubble)
    }
    /**
     * Removes the indexed bubble first, so its id maps to exactly one new overlay.
     */
    override fun updatePickupBubble(pickupPointBubble: PickupPointBubble) {
        removeBubble(pickupPointBubble)
        showPickupBubble(pickupPointBubble)
    }
    override fun hidePickupBubble(pickupPointBubble: PickupPointBubble) = fadeOutBubble(pickupPointBubble)
    override fun removePickupBubble(pickupPointBubble: PickupPointBubble) = removeBubble(pickupPointBubble)
    override fun showMarkerInfo(marker: Marker) = showMarker(marker)
    override fun highlightMarker(marker: Marker) = showMarker(marker)
    override fun onCurrentLocationChanged(currentLocation: Location) = updateLocationMarker(currentLocation)
    override fun clearAllMarkers() = clearMap()
    override fun setClickableOverlayVisible(visible: Boolean) {}
    override fun showServiceNotSupported() {}
    override fun showPinDistance(pinLocation: Location, userLocation: Location, distance: Double) = focusOnPin(pinLocation, userLocation, distance)
    override fun hideCarMarker(car: Marker) = hideMarker(car)
    override fun addMarkersCircleAddress(titleId: Int, geoPoint: GeoPoint) = addStopMarker(titleId, geoPoint)
    override fun cameraZoomPlus() = zoomIn()
    override fun cameraZoomMinus() = zoomOut()
    override fun setCopyrightOverlayPaddingBottom(height: Float) = setBottomOffset(height)
    override fun setAutoZoom(points: List<GeoPoint>, padding: Float) = fitBounds(points, padding)
    override fun removeRoute() = clearOverlays()
    override fun setYCentrePaddingByDp(padding: Float) = setYCentrePadding(padding)

    /**
     * Copies the animator's value, falling from 1 to 0, into the marker's alpha and redraws the
     * map on each frame.
     */
    class MarkerAnimationListener(
        private val marker: org.osmdroid.views.overlay.Marker,
        private val fragment: OsmMapFragment
    ) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animator: ValueAnimator) {
            marker.setAlpha(animator.animatedValue as Float)
            // Обновление карты
            fragment.osmMapView?.invalidate()
        }
    }

    /**
     * Stateless, so one shared instance serves every stop marker. Returning true marks the tap as
     * handled.
     */
    class AlwaysTrueStopTapListener : org.osmdroid.views.overlay.Marker.OnMarkerClickListener {
        override fun onMarkerClick(marker: org.osmdroid.views.overlay.Marker?, mapView: MapView?): Boolean {
            return true
        }

        companion object { val instance: AlwaysTrueStopTapListener = AlwaysTrueStopTapListener() }
    }

    /**
     * Reports the tapped overlay's id, which addBubble set to the pickup point id string, and
     * reports "" for a null marker.
     */
    class PickupBubbleTapListener(
        private val geoPoint: GeoPoint,
        id: Long,
        context: Context,
        mapView: MapView,
        private val fragment: OsmMapFragment,
        bubble: PickupPointBubble
    ) : org.osmdroid.views.overlay.Marker.OnMarkerClickListener {
        override fun onMarkerClick(marker: org.osmdroid.views.overlay.Marker?, mapView: MapView?): Boolean {
            fragment.getMapPresenter().onPickupBubbleClick(marker?.id ?: "")
            return true
        }
    }

    /**
     * Reports the tapped overlay's id, which addPickupMarker set to the pickup marker id string,
     * and reports "" for a null marker.
     */
    class MarkerBubbleTapListener(
        context: Context,
        private val geoPoint: GeoPoint,
        mapView: MapView,
        private val fragment: OsmMapFragment,
        marker: PickupPointMarker
    ) : org.osmdroid.views.overlay.Marker.OnMarkerClickListener {
        override fun onMarkerClick(marker: org.osmdroid.views.overlay.Marker?, mapView: MapView?): Boolean {
            fragment.getMapPresenter().onPickupMarkerClick(marker?.id ?: "")
            return true
        }
    }

}
