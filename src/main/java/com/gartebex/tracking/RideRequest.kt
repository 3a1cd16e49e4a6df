package com.gartebex.tracking

import com.gartebex.model.CustomMarkerModel
import com.gartebex.model.Driver
import com.gartebex.model.GeoPoint

/**
 * DTO-модель "запрос на поездку".
 */
class RideRequest(
    var isEnabled: Boolean = true,
    val startRadius: Float? = null,
    val origin: GeoPoint? = null,
    val waypoints: List<GeoPoint>? = null,
    val destination: GeoPoint? = null,
    val distance: Float? = null,
    val options: List<Driver>? = null,
    val isAutoStart: Boolean? = null,
    confirmed: Boolean? = null,
    val lastStop: GeoPoint? = null,
    val isFixed: Boolean = true,
    var stops: List<GeoPoint>? = null,
    val isPaused: Boolean = false,
    val zoom: Float = 24f,
    val spacing: Float = 4f,
    val timeout: Int? = null,
    pickupInfo: CustomMarkerModel? = null,
    val isCanceled: Boolean = false
) {
    // Значения confirmed и pickupInfo берутся из конструктора
    var confirmed: Boolean? = confirmed
    /**
     * Set from the constructor argument of the same name.
     */
    val pickupInfo: CustomMarkerModel? = pickupInfo

    /** Map settings of a screen that shows a ride: the user-centred camera, the pick-up mode and the route zoom. */
    var centerOnUserLocation: Boolean = false
    var setPickUpMapMode: Boolean = false
    var setZoomRoute: Boolean = false
    var bottomPaddingDp: Float = 0f
    var durationSeconds: Float = 0f

    /**
     * A map state: route holds the positions of the ride's stops (its waypoints), geoPoints the
     * path drawn between them (the stops drawn as the route line), and indicateLoadingSeconds how
     * long loading is shown (the timeout).
     */
    constructor(
        centerOnUserLocation: Boolean,
        route: List<GeoPoint>? = null,
        setPickUpMapMode: Boolean = false,
        geoPoints: List<GeoPoint>? = null,
        setZoomRoute: Boolean = false,
        bottomPaddingDp: Float = 0f,
        durationSeconds: Float = 0f,
        indicateLoadingSeconds: Int? = null
    ) : this(waypoints = route, stops = geoPoints, timeout = indicateLoadingSeconds) {
        this.centerOnUserLocation = centerOnUserLocation
        this.setPickUpMapMode = setPickUpMapMode
        this.setZoomRoute = setZoomRoute
        this.bottomPaddingDp = bottomPaddingDp
        this.durationSeconds = durationSeconds
    }
}
