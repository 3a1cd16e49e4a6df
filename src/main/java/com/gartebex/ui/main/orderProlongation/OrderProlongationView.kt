/*
 * Moxy view contract for the order prolongation screen, receiving address options to show.
 */
package com.gartebex.ui.main.orderProlongation

import com.gartebex.model.Address
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Only the latest showOptions call is kept and replayed to a reattached view.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface OrderProlongationView : MvpView {
    fun showOptions(options: List<Address>)
}
