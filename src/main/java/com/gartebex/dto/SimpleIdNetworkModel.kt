/*
 * A single Long id, which defaults to 0 when it is absent from the JSON.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class SimpleIdNetworkModel {
    @SerializedName("id")
    var id: Long = 0
}
