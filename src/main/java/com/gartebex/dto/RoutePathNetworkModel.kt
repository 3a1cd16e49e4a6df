/*
 * Coordinates arrive as a list of numeric lists; the private type field can be reached only
 * through Gson reflection.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class RoutePathNetworkModel {
    @SerializedName("coordinates")
    var coordinates: List<List<Double>>? = null

    @SerializedName("type")
    private var type: String? = null
}
