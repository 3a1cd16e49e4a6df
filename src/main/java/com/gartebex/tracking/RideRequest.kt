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
    // Значения confirmed и pickupInfo из конструктора не сохраняются
    var confirmed: Boolean? = null
    /**
     * Always null: the constructor arguments of the same name are only parameters and are never
     * assigned to these properties.
     */
    val pickupInfo: CustomMarkerModel? = null
}
