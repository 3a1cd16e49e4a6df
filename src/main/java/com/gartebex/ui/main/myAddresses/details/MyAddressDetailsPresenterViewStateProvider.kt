// Stand-in for the Moxy-generated view-state provider of MyAddressDetailsPresenter.
package com.gartebex.ui.main.myAddresses.details

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MyAddressDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new view state on each call, so no queued commands are shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> = MyAddressDetailsViewState()
}
