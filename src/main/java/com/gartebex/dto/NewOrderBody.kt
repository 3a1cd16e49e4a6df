/*
 * Order request between an origin and a destination, each sent as both an id and text; every field
 * except comment is required, and cost is a BigDecimal.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class NewOrderBody(
    @SerializedName("originId") val originId: Long,
    @SerializedName("origin") val origin: String,
    @SerializedName("destinationId") val destinationId: Long,
    @SerializedName("destination") val destination: String,
    @SerializedName("desiredDateTime") val desiredDateTime: String,
    @SerializedName("cost") val cost: BigDecimal,
    @SerializedName("comment") val comment: String?
)
