// Stand-in for the Moxy-generated view-state provider of SlidingMenuPresenter.
package com.gartebex.ui.main.slidingMenu

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SlidingMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a fresh BonusHistoryViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = BonusHistoryViewState()
}
