/*
 * Pairs an id with a location; id reads as 0 when the key is missing.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class DriverPosition {
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("location")
    var location: LocationNetworkModel? = null
}
