/*
 * Single-flag response; a missing "available" key reads as false.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class AvailabilityInfo {
    @SerializedName("available")
    var available: Boolean = false
}
