package com.gartebex.ui.main.orderOptions.editOrderComment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the view state Moxy uses to queue and replay the commands of EditOrderCommentPresenter.
 */
class `EditOrderCommentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new view state on each call, so no queued commands are shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> = EditOrderCommentViewState()
}
