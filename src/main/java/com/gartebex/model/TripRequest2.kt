/*
 * Has TripDraft's fields plus durationMinutes, in a different order, so positional arguments don't
 * carry across.
 */
package com.gartebex.model

import java.math.BigDecimal

class TripRequest2(
    val id: Long,
    val clientId: Long,
    val driverId: Long,
    val origin: String,
    val durationMinutes: Long,
    val destination: String,
    val desiredDateTime: String,
    val cost: BigDecimal,
    val comment: String?
)
