/*
 * Describes a tariff with its options, its minimum cost, and whether the cost may change and by
 * what step.
 */
package com.gartebex.model

import java.math.BigDecimal

data class Tariff(
    val id: Long,
    val name: String,
    val icon: String?,
    val description: String?,
    val options: List<TariffOption>,
    val minCost: BigDecimal,
    val isCostChangeAllowed: Boolean,
    val costChangeStep: BigDecimal?,
    val hint: String?,
    val showEstimation: Boolean?,
) {
    /**
     * The fields are listed by hand, and isCostChangeAllowed is labelled costChangeAllowed.
     * Nullable fields print as null.
     */
    override fun toString() = "Tariff(" +
        "id=$id, " +
        "name=$name, " +
        "icon=$icon, " +
        "description=$description, " +
        "options=$options, " +
        "minCost=$minCost, " +
        "costChangeAllowed=$isCostChangeAllowed, " +
        "costChangeStep=$costChangeStep, " +
        "hint=$hint, " +
        "showEstimation=$showEstimation)"
}
