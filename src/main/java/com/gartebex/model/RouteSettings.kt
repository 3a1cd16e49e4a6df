package com.gartebex.model

/** Модель данных для настроек маршрута **/
class RouteSettings(
	val baggage: Boolean?,
	val weight: Float?,
	val smoking: Boolean?,
	val pets: Boolean?,
	var startPoint: GeoPoint? = null,
	val luggageIncluded: Boolean = false,
	var waypoints: List<GeoPoint>? = null,
	var endPoint: GeoPoint? = null,
	val childSeat: Boolean?,
	val distance: Float?,
	val animals: Boolean?,
	val roundTrip: Boolean = true
)
