/*
 * Gson maps this class to and from a JSON object with a required address and an optional entrance,
 * flat, comment and pickup point id, each null unless set.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class AddressDetailsNetworkModel(
    @SerializedName("address") val address: AddressNetworkModel,
    @SerializedName("entrance") val entrance: String? = null,
    @SerializedName("flat") val flat: String? = null,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("pickupPointId") val pickupPointId: Long? = null
)
