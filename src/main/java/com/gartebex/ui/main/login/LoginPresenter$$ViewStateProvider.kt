package com.gartebex.ui.main.login

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Stand-in for the provider moxy-compiler would generate: gives the presenter its view state.
class `LoginPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new LoginViewState, never a shared one.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return LoginViewState()
    }
}
