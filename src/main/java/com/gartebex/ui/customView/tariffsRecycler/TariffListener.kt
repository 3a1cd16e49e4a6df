/*
 * Callbacks from the tariff strip to its host: a tariff to highlight, a ready route with its
 * estimate, and a batch of estimates.
 */
package com.gartebex.ui.customView.tariffsRecycler

import com.gartebex.model.EstimationOrder
import com.gartebex.model.GeoPoint
import com.gartebex.model.Tariff

interface TariffListener {

    fun onTariffClicked(tariffId: Long)

    fun onRouteReady(
        tariff: Tariff,
        estimateOrder: EstimationOrder,
        geoCoordinates: List<GeoPoint>,
        costWithoutCommission: Double?
    )

    fun onEstimatesReady(tariffToEstimateMap: Map<Long, EstimationOrder>)
}
