/*
 * Same fields as OrderSummary plus a ticketId; ids default to 0 and the other fields to null when
 * their keys are missing.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class TicketOrderSummary {
    @SerializedName("id") var id: Long = 0
    /**
     * Defaults to 0 like id, so a missing key cannot be told apart from an id of 0.
     */
    @SerializedName("ticketId") var ticketId: Long = 0
    @SerializedName("originId") var originId: Long = 0
    @SerializedName("origin") var origin: String? = null
    @SerializedName("destinationId") var destinationId: Long = 0
    @SerializedName("destination") var destination: String? = null
    @SerializedName("desiredDateTime") var desiredDateTime: String? = null
    @SerializedName("cost") var cost: BigDecimal? = null
    @SerializedName("comment") var comment: String? = null
}
