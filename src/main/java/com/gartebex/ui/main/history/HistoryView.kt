package com.gartebex.ui.main.history

import com.gartebex.model.ShortOrderInfo
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Commands default to add-to-end-single, so only the latest call of each command is replayed to a
 * reattached view.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface HistoryView : MvpView {
    /**
     * Skip strategy means history pages are not replayed after recreation; a recreated view gets
     * only pages loaded afterwards.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showHistory(pagedList: List<ShortOrderInfo>)
}
