/*
 * An address component with a required Int level and a required name.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class RankNetworkModel(
    @SerializedName("level") val level: Int,
    @SerializedName("name") val name: String
)
