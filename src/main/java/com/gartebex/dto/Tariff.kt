/*
 * Tariff with its options and minimum cost, both money values in BigDecimal; costChangeAllowed is
 * required while costChangeStep may be null.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * showEstimation is a nullable Boolean, so callers must handle null separately from false.
 */
class Tariff (
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("icon") val icon: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("options") val options: List<TariffOption>,
    @SerializedName("minCost") val minCost: BigDecimal,
    @SerializedName("costChangeAllowed") val costChangeAllowed: Boolean,
    @SerializedName("costChangeStep") val costChangeStep: BigDecimal?,
    @SerializedName("hint") val hint: String?,
    @SerializedName("showEstimation") val showEstimation: Boolean?
)
