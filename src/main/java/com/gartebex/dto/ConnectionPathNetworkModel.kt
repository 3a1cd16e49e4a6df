/*
 * Wraps one nullable connectionPath string that is read from or written to JSON.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class ConnectionPathNetworkModel {
    @SerializedName("connectionPath")
    var connectionPath: String? = null
}
