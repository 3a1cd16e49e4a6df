/*
 * Type string plus numeric value; value reads as 0.0 when absent.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class Modifier {
    @SerializedName("type") var type: String? = null
    @SerializedName("value") var value: Double = 0.0
}
