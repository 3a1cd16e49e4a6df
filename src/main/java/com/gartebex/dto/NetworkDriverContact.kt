package com.gartebex.dto

import com.google.gson.annotations.SerializedName

/**
 * The car of an assigned driver as the server sends it.
 */
class NetworkDriverContact {
    @SerializedName("model")
    var model: String? = null

    @SerializedName("brand")
    var brand: String? = null

    /**
     * The only non-null field; Gson keeps this initial empty string when the JSON omits the key.
     */
    @SerializedName("plateNumber")
    var plateNumber: String = ""

    @SerializedName("color")
    var color: String? = null

    @SerializedName("year")
    var year: Int? = null
}
