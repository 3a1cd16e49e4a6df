/*
 * An order as received: a Long id that defaults to 0, a driver of type Passenger, the origin,
 * destination and desired date-time as raw strings, a BigDecimal cost, a comment and a car; every
 * field except id may be null.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class OrderNetworkModel {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("driver")
    var driver: Passenger? = null

    @SerializedName("origin")
    var origin: String? = null

    @SerializedName("destination")
    var destination: String? = null

    @SerializedName("desiredDateTime")
    var desiredDateTime: String? = null

    @SerializedName("cost")
    var cost: BigDecimal? = null

    @SerializedName("comment")
    var comment: String? = null

    @SerializedName("car")
    var car: CarNetworkModel? = null
}
