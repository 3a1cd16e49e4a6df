package com.gartebex.model

import androidx.annotation.ColorInt

/**
 * Model object that describes a polyline between origin and destination points
 *
 * @property strokeColor ARGB color of the route line
 * @property strokeWidth width of route line
 * @property points list of geo points
 *
 */
data class Polyline(
   @ColorInt val strokeColor: Int,
   val strokeWidth: Float,
   val points: List<GeoPoint>,
)
