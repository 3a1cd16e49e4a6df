package com.gartebex.ui.main.orderCreation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives the presenter its view state, which records commands and replays them to the view.
 */
class `OrderCreationMapPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * The OrderCreationViewState type is also used for the one-screen presenter. Each call still
     * returns a new instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = OrderCreationViewState()
}
