// Stand-in for the Moxy-generated view-state provider of AboutAppPresenter.
package com.gartebex.ui.main.aboutApp

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AboutAppPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call yields a fresh view state with nothing recorded.
     */
    override fun getViewState(): MvpViewState<out MvpView> = AboutAppViewState()
}
