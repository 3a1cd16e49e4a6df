package com.gartebex.ui.main.bonuses.typeBasic

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with a new BasicBonusViewState whenever BonusesTypeBasicPresenter needs a view
 * state.
 */
class `BonusesTypeBasicPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return BasicBonusViewState()
    }

}
