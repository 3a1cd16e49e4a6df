/*
 * Map marker bitmap with anchor, id and position; azimuth defaults to zero.
 */
package com.gartebex.model

import android.graphics.Bitmap

data class Marker(
    val bitmap: Bitmap,
    val anchorX: Float,
    val anchorY: Float,
    val id: String,
    val position: GeoPoint,
    val azimuth: Double = 0.0
)
