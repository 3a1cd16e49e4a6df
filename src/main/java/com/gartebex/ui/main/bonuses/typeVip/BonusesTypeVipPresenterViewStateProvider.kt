/*
 * Gives Moxy a new VipBonusViewState to serve as this presenter's view state.
 */
package com.gartebex.ui.main.bonuses.typeVip

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BonusesTypeVipPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return VipBonusViewState()
    }
}
