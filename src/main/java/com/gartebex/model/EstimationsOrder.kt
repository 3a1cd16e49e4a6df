package com.gartebex.model

/**
 * Describes container of estimation orders found with particular search parameters.
 *
 */
data class EstimationsOrder(
   val estimationOrder: List<EstimationOrder>,
   val route: List<GeoPoint>?,
   val distance: Double?,
)
