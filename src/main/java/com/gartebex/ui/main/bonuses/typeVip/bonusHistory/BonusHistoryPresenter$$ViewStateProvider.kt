/*
 * Gives Moxy a new BonusHistoryViewState each time it asks for this presenter's view state.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BonusHistoryPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BonusHistoryViewState()
    }
}
