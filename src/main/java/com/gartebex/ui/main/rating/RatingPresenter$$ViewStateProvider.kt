package com.gartebex.ui.main.rating

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the view state Moxy uses to queue and replay the commands of RatingPresenter.
 */
class `RatingPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a fresh RatingViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = RatingViewState()
}
