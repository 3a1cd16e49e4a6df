/*
 * Holds the top-left and bottom-right corners of a rectangle as latitude and longitude pairs.
 */
package com.gartebex.model

data class VisibleRectangle(
    val leftTopLat: Double,
    val leftTopLong: Double,
    val rightBottomLat: Double,
    val rightBottomLon: Double
)
