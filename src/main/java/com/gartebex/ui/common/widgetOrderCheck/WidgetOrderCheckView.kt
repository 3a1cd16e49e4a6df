package com.gartebex.ui.common.widgetOrderCheck

import com.gartebex.model.TitledCost
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * With AddToEndSingleStrategy, the last call is kept and replayed when a view attaches, so a
 * recreated view is refilled.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface WidgetOrderCheckView: MvpView {

    /**
     * Rows are only appended to the layouts, so calling this twice on one view duplicates them.
     */
    fun showCheckItems(
        resultCheckItemsList: ArrayList<TitledCost>,
        additionalCheckItemsList: ArrayList<TitledCost>?,
        sign: String)

}
