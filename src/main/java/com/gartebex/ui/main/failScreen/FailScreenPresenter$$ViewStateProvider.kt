package com.gartebex.ui.main.failScreen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Stand-in for the provider moxy-compiler would generate: gives the presenter its view state.
class `FailScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call yields a new, empty view state.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return FailScreenViewState()
    }
}
