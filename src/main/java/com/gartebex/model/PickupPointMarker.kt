package com.gartebex.model

/**
 * Model object that represents pickup point marker on the map
 *
 * @constructor
 * @param id marker identifier
 * @param resId resource id of the marker
 * @param color color tint of the marker
 * @param position geographical position of the marker
 */
data class PickupPointMarker(
   val id: Long,
   val resId: Int,
   val color: Int?,
   val position: GeoPoint?,
)
