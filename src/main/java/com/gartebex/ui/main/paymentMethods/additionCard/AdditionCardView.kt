/*
 * With AddToEndSingleStrategy, only the latest loadRedirectUrl call is kept and replayed whenever
 * a view reattaches.
 */
package com.gartebex.ui.main.paymentMethods.additionCard

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface AdditionCardView : MvpView {

    fun loadRedirectUrl(redirectUrl: String)
}
