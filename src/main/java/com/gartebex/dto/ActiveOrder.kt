/*
 * Holds the JSON of an order in progress as Gson maps it, keyed by each @SerializedName string
 * rather than the Kotlin property name. The class has a no-arg constructor, so any key missing
 * from the response keeps its initializer: 0 for state, false for the flags and null for the rest.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class ActiveOrder {
    /**
     * Raw numeric state code; nothing here maps it to named states.
     */
    @SerializedName("state") var state: Int = 0
    @SerializedName("route") var route: ArrayList<AddressDetailsNetworkModel>? = null
    @SerializedName("assignee") var assignee: CarLocationCallNetworkModel? = null
    @SerializedName("options") var options: ArrayList<SelectableOption>? = null
    @SerializedName("time") var time: String? = null
    @SerializedName("needsProlongation") var needsProlongation: Boolean = false
    @SerializedName("comment") var comment: String? = null
    @SerializedName("distance") var distance: Double? = null
    @SerializedName("cost") var cost: PriceInfo? = null
    @SerializedName("executionTime") var executionTime: String? = null
    @SerializedName("usedBonuses") var usedBonuses: BigDecimal? = null
    @SerializedName("paymentMethod") var paymentMethod: PaymentMethodNetworkModel? = null
    @SerializedName("costChangeAllowed") var costChangeAllowed: Boolean = false
    @SerializedName("costChangeStep") var costChangeStep: BigDecimal? = null
    @SerializedName("isComing") var isComing: Boolean = false
}
