package com.gartebex.ui.main.splash

import com.gartebex.model.PriceBreakdown

/**
 * Forwards the loaded breakdown to the presenter along with the isMapEnabled flag it was built
 * with.
 */
class OnOrdersLoadedAction(
        private val presenter: SplashPresenter,
        private val isMapEnabled: Boolean) : (PriceBreakdown) -> Unit {
    override fun invoke(it: PriceBreakdown) {
        presenter.openBonusType(isMapEnabled, it)
    }
}
