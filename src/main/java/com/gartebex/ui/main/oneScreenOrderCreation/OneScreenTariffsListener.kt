/*
 * Forwards tariff recycler events to the fragment's presenter. It also turns per-tariff estimates
 * into description entries for the fragment's tariff description view.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import com.gartebex.geo.ModelMapper
import com.gartebex.model.EstimationOrder
import com.gartebex.model.GeoPoint
import com.gartebex.model.Tariff
import com.gartebex.ui.customView.tariffDescription.TariffDescriptionView
import com.gartebex.ui.customView.tariffsRecycler.TariffListener

import ge.luckycab.client.R

class OneScreenTariffsListener (private val fragment: OneScreenOrderCreationFragment) : TariffListener {

    override fun onTariffClicked(tariffId: Long) {
        fragment.presenter.selectTariff(tariffId)
    }

    override fun onRouteReady(tariff: Tariff, estimateOrder: EstimationOrder, route: List<GeoPoint>, distance: Double?) {
        fragment.presenter.applyTariff(tariff, estimateOrder, route, distance)
    }

    override fun onEstimatesReady(tariffIdToEstimate: Map<Long, EstimationOrder>) {
        // Keys stay tariff ids; each estimate's cost modifier is mapped to a UI adjustment when
        // present, otherwise null goes to createTariffDescription.
        val modifiers =
            tariffIdToEstimate.mapValues { fragment.createTariffDescription(it.value.cost.modifier?.let {
                ModelMapper.toUiAdjustment(it)
            }) }
        // An empty estimate map leaves the view's estimations untouched; with no fragment view the
        // safe calls skip the update.
        if (modifiers.isNotEmpty()) {
            fragment.view
                ?.findViewById<TariffDescriptionView>(R.id.fragmentOneScreenOrderCreationTariffDescriptionView)
                ?.setEstimations(modifiers)
        }
    }

}
