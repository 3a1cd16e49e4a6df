/*
 * Wraps one Long id, which stays at 0 when the key is missing.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class IdNetworkModel {
    @SerializedName("id")
    var id: Long = 0
}
