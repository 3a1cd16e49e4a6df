/*
 * Immutable trip: client and driver ids, string origin and destination, BigDecimal cost, optional
 * comment.
 */
package com.gartebex.model

import java.math.BigDecimal

class TripDraft(
    val id: Long,
    val clientId: Long,
    val origin: String,
    val driverId: Long,
    val destination: String,
    val desiredDateTime: String,
    val cost: BigDecimal,
    val comment: String?
)
