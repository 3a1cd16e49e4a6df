package com.gartebex.dto

import com.google.gson.annotations.SerializedName

/**
 * Body used for updating a route.
 */
data class UpdatedRouteNetworkModel(
    @SerializedName("route") val addresses: List<AddressDetailsNetworkModel>
)
