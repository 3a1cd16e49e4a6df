package com.gartebex.ui.main.orderWaitingScreen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the view state Moxy uses to queue and replay the commands of OrderWaitingPresenter.
 */
class `OrderWaitingPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a fresh OrderWaitingScreenViewState, whose command queue starts empty.
     */
    override fun getViewState(): MvpViewState<out MvpView> = OrderWaitingScreenViewState()
}
