/*
 * A redirect URL string with a vendor string, both nullable.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class RedirectNetworkModel {
    @SerializedName("redirectUrl")
    var redirectUrl: String? = null

    @SerializedName("vendor")
    var vendor: String? = null
}
