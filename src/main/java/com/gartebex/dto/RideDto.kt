/*
 * Ride as mapped by Gson from network JSON. Fields missing from the JSON keep their defaults: 0
 * for id and driverId, null for all the others.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class RideDto {
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("driverId")
    var driverId: Long = 0
    @SerializedName("origin")
    var origin: String? = null
    @SerializedName("destination")
    var destination: String? = null
    @SerializedName("desiredDateTime")
    var desiredDateTime: String? = null
    /**
     * Parsed as BigDecimal, so the amount keeps its exact decimal digits.
     */
    @SerializedName("cost")
    var cost: BigDecimal? = null
    @SerializedName("comment")
    var comment: String? = null
    @SerializedName("carInfo")
    var carInfo: CarNetworkModel? = null
}
