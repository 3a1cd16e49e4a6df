/*
 * A request body carrying one nullable token, which Gson serializes even though it is private.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class TokenBodyNetworkModel(
    @SerializedName("token") private val token: String?
)
