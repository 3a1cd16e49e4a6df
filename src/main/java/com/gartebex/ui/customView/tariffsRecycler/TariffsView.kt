/*
 * Display contract the tariffs presenter drives: highlight a tariff, show its route with estimate
 * and commission-free cost, show estimates, and report a tariff change.
 */
package com.gartebex.ui.customView.tariffsRecycler

import com.gartebex.model.EstimationOrder
import com.gartebex.model.GeoPoint

interface TariffsView {

    fun highlightTariff(tariffId: TariffId)

    fun showRoute(
        tariffId: TariffId,
        estimateOrder: EstimationOrder,
        geoCoordinates: List<GeoPoint>,
        costWithoutCommission: Double?
    )

    fun showEstimates(tariffToEstimateMap: Map<TariffId, EstimationOrder>)

    fun onTariffChanged(id: Long, position: Int)
}
