/*
 * Returns a new DestinationAddressesViewState on each call. Moxy stores and replays this screen's
 * view commands through that object.
 */
package com.gartebex.ui.main.orderCreation.destinationAddresses

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DestinationAddressesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return DestinationAddressesViewState()
    }
}
