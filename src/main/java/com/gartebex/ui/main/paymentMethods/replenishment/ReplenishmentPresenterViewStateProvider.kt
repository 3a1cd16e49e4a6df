/*
 * Supplies ReplenishmentPresenter with a new ReplenishmentViewState, which queues view commands
 * until a view attaches.
 */
package com.gartebex.ui.main.paymentMethods.replenishment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

internal class `ReplenishmentPresenter$$ViewStateProvider` : ViewStateProvider () {
    override fun getViewState(): MvpViewState<out MvpView> =
        ReplenishmentViewState()
}
