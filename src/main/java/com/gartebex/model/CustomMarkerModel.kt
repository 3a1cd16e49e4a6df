/*
 * Pairs a GeoPoint with an Int drawableId, compared by value as a data class.
 */
package com.gartebex.model

data class CustomMarkerModel(
	val gpsPosition: GeoPoint,
	val drawableId: Int
)
