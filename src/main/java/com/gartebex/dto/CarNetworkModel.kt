/*
 * Holds the car brand and model strings, each null when the JSON omits it.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class CarNetworkModel {
    @SerializedName("brand")
    var brand: String? = null

    @SerializedName("model")
    var model: String? = null
}
