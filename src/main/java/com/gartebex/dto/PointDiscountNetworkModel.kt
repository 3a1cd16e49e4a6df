/*
 * Couples an address details point with its discount and a description text; Gson leaves any
 * absent part null.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class PointDiscountNetworkModel {
    @SerializedName("point")
    var point: AddressDetailsNetworkModel? = null

    @SerializedName("discount")
    var discount: DiscountNetworkModel? = null

    @SerializedName("description")
    var description: String? = null
}
