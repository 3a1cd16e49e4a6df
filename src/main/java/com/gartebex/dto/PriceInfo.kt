/*
 * Price of an order with its type, calculation label, optional modifier and itemized details.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class PriceInfo {
    @SerializedName("type") var type: String? = null
    /**
     * Float, unlike the BigDecimal costs in CostItem; reads as 0 when the key is missing.
     */
    @SerializedName("amount") var amount: Float = 0f
    @SerializedName("calculation") var calculation: String? = null
    @SerializedName("modifier") var modifier: Modifier? = null
    @SerializedName("fixed") var fixed: Float? = null
    @SerializedName("details") var details: ArrayList<CostItem>? = null
}
