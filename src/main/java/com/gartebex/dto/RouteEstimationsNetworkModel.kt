/*
 * A route result: the list of per-tariff estimations, the route path and the total distance, with
 * every field nullable, including distance.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class RouteEstimationsNetworkModel {
    @SerializedName("estimations")
    var estimations: List<EstimationNetworkModel>? = null

    @SerializedName("path")
    var path: RoutePathNetworkModel? = null

    @SerializedName("distance")
    var distance: Double? = null
}
