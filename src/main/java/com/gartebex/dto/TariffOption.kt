/*
 * Option of a tariff; mandatory is a var, so it can be changed after the object is read.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class TariffOption (
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: Float,
    @SerializedName("mandatory") var mandatory: Boolean
)
