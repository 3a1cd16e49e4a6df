/*
 * An error payload: an Int code that defaults to 0 and a nullable message.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class ErrorNetworkModel {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    var message: String? = null
}
