package com.gartebex.model

import java.math.BigDecimal

/**
 * Describes a ride offer object that is created by a driver.
 */
class RideOffer(
   id: Long,
   val driver: ContactInfo,
   val origin: String,
   val destination: String,
   val desiredDateTime: String,
   val cost: BigDecimal,
   val details: String?,
   val carInfo: VehicleInfo);
