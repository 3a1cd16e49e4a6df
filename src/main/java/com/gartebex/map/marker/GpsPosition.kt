package com.gartebex.map.marker

/**
 * A point on the map, latitude and longitude in degrees.
 */
data class GpsPosition(val latitude: Double, val longitude: Double)
