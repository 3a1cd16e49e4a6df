/*
 * Gives Moxy a new ChatViewState whenever ChatPresenter needs a view state.
 */
package com.gartebex.ui.main.chat

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChatPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ChatViewState()
    }
}
