/*
 * Ride details in which only comment may be null, unlike RideDto, whose text, cost and car fields
 * are nullable; cost stays a BigDecimal.
 */
package com.gartebex.model

import java.math.BigDecimal

class RideSummary(
    val id: Long,
    val driverId: Long,
    val origin: String,
    val destination: String,
    val desiredDateTime: String,
    val cost: BigDecimal,
    val comment: String?,
    val carInfo: VehicleInfo
)
