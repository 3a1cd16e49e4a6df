/*
 * One tariff estimate: the tariff id and distance are primitives that default to 0, while the
 * cost, submission time, estimation token and token lifetime in seconds are nullable.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class EstimationNetworkModel {
    @SerializedName("tariff")
    var tariff: Long = 0

    @SerializedName("cost")
    var cost: PriceInfo? = null

    @SerializedName("distance")
    var distance: Int = 0

    @SerializedName("submissionTime")
    var submissionTime: Long? = null

    @SerializedName("estimationToken")
    var estimationToken: String? = null

    @SerializedName("tokenTTLSeconds")
    var tokenTTLSeconds: Int? = null
}
