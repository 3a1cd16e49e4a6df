/*
 * Status snapshot of a single order, identified by id.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class OrderState {
    @SerializedName("id") var id: Long = 0L
    @SerializedName("state") var state: Int = 0
    @SerializedName("route") var route: List<AddressNetworkModel>? = null
    @SerializedName("assignee") var assignee: CarLocationCallNetworkModel? = null
    @SerializedName("time") var time: String? = null
    /**
     * Nullable here, unlike the non-null Boolean in ActiveOrder, so a missing key reads as null
     * rather than false.
     */
    @SerializedName("needsProlongation") var needsProlongation: Boolean? = null
}
