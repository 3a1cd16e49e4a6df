/*
 * Gives Moxy a new MyOrdersViewState to hold view commands sent by MyOrdersPresenter.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MyOrdersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MyOrdersViewState()
}
