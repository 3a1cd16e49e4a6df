/*
 * Gives Moxy a new BonusInfoViewState each time BonusInfoPresenter needs a view state.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusInfo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BonusInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BonusInfoViewState()
    }
}
