package com.gartebex.ui.main.myAddresses

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with a new MyAddressesViewState on each getViewState call.
 */
class `MyAddressPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return MyAddressesViewState()
    }
}
