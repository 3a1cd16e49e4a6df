/*
 * Supplies Moxy with a fresh OrderProlongationViewState for the prolongation presenter's view.
 */
package com.gartebex.ui.main.orderProlongation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `OrderProlongationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrderProlongationViewState()
    }
}
