/*
 * Supplies Moxy with a fresh EditTicketViewState to hold the edit-ticket presenter's view
 * commands.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HitchhikingEditTicketPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EditTicketViewState()
}
