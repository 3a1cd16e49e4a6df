/*
 * Gives Moxy a new OrderCheckViewState whenever it asks for the order-check presenter's view
 * state.
 */
package com.gartebex.ui.common.widgetOrderCheck

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WidgetOrderCheckPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrderCheckViewState()
    }
}
