// Stand-in for the Moxy-generated view-state provider of PaymentSelectionPresenter.
package com.gartebex.ui.main.paymentMethods.selection

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy asks this class for the view state of PaymentSelectionPresenter, which queues and replays
 * its commands.
 */
class `PaymentSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a fresh PaymentSelectionViewState, whose command queue starts empty.
     */
    override fun getViewState(): MvpViewState<out MvpView> = PaymentSelectionViewState()
}
