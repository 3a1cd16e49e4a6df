package com.gartebex.ui.common.map.mapImplementation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the view state Moxy uses to queue and replay the commands of MapImplementationPresenter.
 */
class `MapImplementationPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a fresh MapViewState for a new presenter.
     */
    override fun getViewState(): MvpViewState<out MvpView> = MapViewState()
}
