/*
 * Wraps one required ride id, serialized under the "id" key.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class RideId (
    @SerializedName("id") val id: Long
)
