package com.gartebex.ui.main.history

import com.gartebex.model.ShortOrderInfo
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Commands default to add-to-end-single, so only the latest call of each command is replayed to a
 * reattached view.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface HistoryView : MvpView {
    /**
     * Add-to-end strategy means every loaded history page is replayed in order after recreation,
     * so a recreated view gets the full history loaded so far.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun showHistory(pagedList: List<ShortOrderInfo>)
}
