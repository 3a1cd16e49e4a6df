/*
 * Supplies Moxy with a new OrderOptionsViewState as the presenter's view state.
 */
package com.gartebex.ui.main.orderOptions

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RangeOptionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = OrderOptionsViewState()
}
