/*
 * Gson fills both nullable fields; either stays null when its JSON key is absent.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class AllowedNumbersNetworkModel {
    @SerializedName("allow")
    var allow: String? = null

    @SerializedName("numbers")
    var numbers: ArrayList<String>? = null
}
