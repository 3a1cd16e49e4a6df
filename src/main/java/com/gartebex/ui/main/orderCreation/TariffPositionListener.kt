/*
 * Forwards each position selected in the tariff list to the fragment's presenter through
 * showTariffs.
 */
package com.gartebex.ui.main.orderCreation

import com.gartebex.ui.customView.tariffsRecycler.PositionListener

internal class TariffPositionListener(private val fragment: OrderCreationMapFragment) : PositionListener {

    override fun onPositionSelected(position: Int) {
        fragment.presenter.showTariffs(position)
    }
}
