/*
 * Gives moxy a new HistoryViewState whenever it asks for this presenter's view state.
 */
package com.gartebex.ui.main.history

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        HistoryViewState()
}
