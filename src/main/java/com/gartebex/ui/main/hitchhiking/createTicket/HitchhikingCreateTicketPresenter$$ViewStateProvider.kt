package com.gartebex.ui.main.hitchhiking.createTicket

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with the view state that replays commands to CreateTicketView.
 */
class `HitchhikingCreateTicketPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call yields a new view state with no recorded commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = CreateTicketViewState()
}
