/*
 * Order time sent as a type string and a value string, both required.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class OrderTime (
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: String
)
