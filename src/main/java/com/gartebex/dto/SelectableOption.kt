/*
 * Option attached to an order, with a numeric value and a selected flag that reads as false when
 * absent.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class SelectableOption {
    @SerializedName("id") var id: Long = 0
    @SerializedName("name") var name: String? = null
    @SerializedName("type") var type: String? = null
    @SerializedName("value") var value: Float = 0f
    @SerializedName("selected") var selected: Boolean = false
}
