package com.gartebex.dto

import com.google.gson.annotations.SerializedName

/**
 * Wraps one required private string, which Gson writes under the JSON key value.
 */
class ValueNetworkModel(
    @SerializedName("value") private val value: String
)
