/*
 * AddToEndSingleStrategy keeps only the latest payment method name and replays it each time the
 * view attaches.
 */
package com.gartebex.ui.main.paymentMethods.replenishment

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ReplenishmentView : MvpView {

    fun showPaymentMethodName(paymentMethodName: String)
}
