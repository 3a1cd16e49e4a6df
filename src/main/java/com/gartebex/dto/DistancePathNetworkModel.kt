/*
 * A distance as a Double, 0.0 when absent, plus an optional route path object.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class DistancePathNetworkModel {
    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("path")
    var path: RoutePathNetworkModel? = null
}
