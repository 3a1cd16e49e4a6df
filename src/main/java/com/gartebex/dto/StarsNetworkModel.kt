/*
 * The private stars count has no accessor, so only Gson reflection reads or sets it.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class StarsNetworkModel {
    @SerializedName("stars")
    private var stars: Int = 0
}
