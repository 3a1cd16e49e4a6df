/*
 * One service line item: a title and a BigDecimal cost, both nullable.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class ServiceItemNetworkModel {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("cost")
    var cost: BigDecimal? = null
}
