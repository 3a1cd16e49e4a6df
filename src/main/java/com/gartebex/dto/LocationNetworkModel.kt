/*
 * A latitude and longitude pair, both required Double constructor values.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class LocationNetworkModel(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lon") val lon: Double
)
