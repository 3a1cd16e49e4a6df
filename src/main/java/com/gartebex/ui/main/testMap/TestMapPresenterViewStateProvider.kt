package com.gartebex.ui.main.testMap

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class TestMapPresenterViewStateProvider : ViewStateProvider() {
    /**
     * Each call returns a new view state.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return TestMapViewState()
    }
}
