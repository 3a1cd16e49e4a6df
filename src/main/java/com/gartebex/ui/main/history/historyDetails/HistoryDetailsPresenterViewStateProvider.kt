// Stand-in for the Moxy-generated view-state provider of HistoryDetailsPresenter.
package com.gartebex.ui.main.history.historyDetails

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HistoryDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a fresh view state with nothing recorded.
     */
    override fun getViewState(): MvpViewState<out MvpView> = HistoryDetailsViewState()
}
