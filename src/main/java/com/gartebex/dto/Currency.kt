/*
 * Currency code and its display sign, both null when absent from the JSON.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class Currency {
    @SerializedName("code") var code: String? = null
    @SerializedName("sign") var sign: String? = null
}
