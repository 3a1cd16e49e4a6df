/*
 * Optional entrance, flat and comment details for an address, each left null when not supplied.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class AddressDetails (
    @SerializedName("entrance") val entrance: String? = null,
    @SerializedName("flat") val flat: String? = null,
    @SerializedName("comment") val comment: String? = null
)
