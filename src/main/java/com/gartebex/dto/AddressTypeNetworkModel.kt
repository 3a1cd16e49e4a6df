/*
 * Gson reads the two integer codes pointType and aliasType from an address's types object.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class AddressTypeNetworkModel(
    @SerializedName("pointType") val pointType: Int,
    @SerializedName("aliasType") val aliasType: Int
)
