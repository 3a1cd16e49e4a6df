/*
 * Bridges the tariff list widget's callbacks to the order-creation screen. Tariff clicks and ready
 * routes go straight to the fragment's presenter. A batch of estimates is turned into notices and
 * handed to the tariff description view.
 */
package com.gartebex.ui.main.orderCreation

import com.gartebex.geo.ModelMapper
import com.gartebex.model.EstimationOrder
import com.gartebex.model.GeoPoint
import com.gartebex.model.Tariff
import com.gartebex.ui.customView.tariffDescription.TariffDescriptionView
import com.gartebex.ui.customView.tariffsRecycler.TariffListener
import ge.luckycab.client.R

internal class OrderCreationTariffsListener(private val fragment: OrderCreationMapFragment) :
    TariffListener {

    override fun onTariffClicked(tariffId: Long) {
        fragment.presenter.onTariffIdSelected(tariffId)
    }

    override fun onRouteReady(
        tariff: Tariff,
        estimateOrder: EstimationOrder,
        route: List<GeoPoint>,
        distance: Double?
    ) {
        // The distance may be null and is passed through unchanged.
        fragment.presenter.applyEstimate(tariff, estimateOrder, route, distance)
    }

    /**
     * Turns each tariff's estimate into a notice, keyed by the same tariff id. A missing modifier
     * passes null to buildTariffNotice.
     */
    override fun onEstimatesReady(tariffIdToEstimate: Map<Long, EstimationOrder>) {
        val tariffToEstimation = tariffIdToEstimate.mapValues { (_, value) ->
            fragment.buildTariffNotice(value.cost.modifier?.let { ModelMapper.toUiAdjustment(it) })
        }
        // The fragment's view is null before its view is created or after it is destroyed, and the
        // lookup may find no such view. In those cases the safe calls skip setEstimations and the
        // notices are discarded.
        fragment.view?.findViewById<TariffDescriptionView>(R.id.fragmentOrderCreationTariffDescriptionView)
            ?.setEstimations(tariffToEstimation)
    }
}
