package com.gartebex.ui.common.serviceNotSupported

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Stand-in for the provider moxy-compiler would generate: gives the presenter its view state.
class `ServiceNotSupportedPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new view state with no recorded commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ServiceNotSupportedViewState()
    }
}
