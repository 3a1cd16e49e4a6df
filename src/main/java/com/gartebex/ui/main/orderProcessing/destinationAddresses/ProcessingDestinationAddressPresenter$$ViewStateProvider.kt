package com.gartebex.ui.main.orderProcessing.destinationAddresses

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the view state Moxy uses to queue and replay the commands of ProcessingDestinationAddressPresenter.
 */
class `ProcessingDestinationAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new DestinationAddressesViewState, so no queue of commands is shared
     * between presenter instances.
     */
    override fun getViewState(): MvpViewState<out MvpView> = DestinationAddressesViewState()
}
