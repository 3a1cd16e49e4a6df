/*
 * Gives Moxy a new OrderCompletionViewState, which records view commands and replays them to
 * attached views.
 */
package com.gartebex.ui.main.orderCompletion

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OrderCompletionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrderCompletionViewState()
    }
}
