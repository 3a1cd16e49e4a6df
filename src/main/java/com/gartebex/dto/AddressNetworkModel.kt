/*
 * Gson maps a JSON address object here: a required name plus a nullable component list, type pair
 * and position.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class AddressNetworkModel(
    @SerializedName("name") val name: String,
    @SerializedName("components") val components: List<RankNetworkModel>?,
    @SerializedName("types") val types: AddressTypeNetworkModel?,
    @SerializedName("position") val position: LocationNetworkModel?
)
