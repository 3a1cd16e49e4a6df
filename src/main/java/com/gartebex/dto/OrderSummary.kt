/*
 * Summary of an order between an origin and a destination, each given by id and text, with desired
 * time and cost; ids default to 0 and the other fields to null when absent.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class OrderSummary {
    @SerializedName("id") var id: Long = 0
    @SerializedName("originId") var originId: Long = 0
    @SerializedName("origin") var origin: String? = null
    @SerializedName("destinationId") var destinationId: Long = 0
    @SerializedName("destination") var destination: String? = null
    @SerializedName("desiredDateTime") var desiredDateTime: String? = null
    @SerializedName("cost") var cost: BigDecimal? = null
    @SerializedName("comment") var comment: String? = null
}
