/*
 * Receipt of a completed order with route, comment, itemized lines and money totals, all amounts
 * in BigDecimal and every field null when missing.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class OrderReceipt {
    @SerializedName("completionDate") var completionDate: String? = null
    @SerializedName("route") var route: ArrayList<AddressDetailsNetworkModel>? = null
    @SerializedName("comment") var comment: String? = null
    /**
     * Itemized lines are read from the "check" key.
     */
    @SerializedName("check") var check: ArrayList<ServiceItemNetworkModel>? = null
    @SerializedName("total") var total: BigDecimal? = null
    @SerializedName("usedBonuses") var usedBonuses: BigDecimal? = null
    @SerializedName("toPay") var toPay: BigDecimal? = null
}
