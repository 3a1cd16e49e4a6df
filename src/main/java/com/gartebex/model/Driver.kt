/*
 * Data holder for a driver's id and location, plus a rotate value that can be changed.
 */
package com.gartebex.model

data class Driver(val id: Long, val location: GeoPoint, var rotate: Double)
