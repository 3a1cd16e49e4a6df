/*
 * Forwards each position selected in the tariffs recycler to showTariffs on the fragment's
 * presenter.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import com.gartebex.ui.customView.tariffsRecycler.PositionListener

class TariffPositionListener (private val fragment: OneScreenOrderCreationFragment) : PositionListener {

    override fun onPositionSelected(position: Int) {
        fragment.presenter.showTariffs(position)
    }

}
