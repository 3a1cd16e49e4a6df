/*
 * A single firstScreenShown flag, which stays false when the JSON omits it.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class FirstScreenNetworkModel {
    @SerializedName("firstScreenShown")
    var firstScreenShown: Boolean = false
}
