/*
 * Defines the commands the presenter sends to the completion screen. Each command keeps only its
 * latest call and replays it to a reattached view, except setRating, which is dropped when no view
 * is attached.
 */
package com.gartebex.ui.main.orderCompletion

import com.gartebex.model.RideOrder
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface OrderCompletionView : MvpView {

    fun showIntPartOfPrice(intPartOfPrice: String)

    fun showFractionalPartOfPrice(fractionalPartOfPrice: String)

    fun showCurrencySign(currencySign: String)

    @StateStrategyType(SkipStrategy::class)
    fun setRating(rating: Int)

    fun showOrderInfo(orderInfo: RideOrder)
}
