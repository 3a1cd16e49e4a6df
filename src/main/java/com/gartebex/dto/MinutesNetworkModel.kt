/*
 * Wraps one required Int count under the JSON key minutes.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class MinutesNetworkModel(
    @SerializedName("minutes") val minutes: Int
)
