/*
 * A discount amount as a Double, 0.0 when missing, with a nullable color string.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class DiscountNetworkModel {
    @SerializedName("amount")
    var amount: Double = 0.0

    @SerializedName("color")
    var color: String? = null
}
