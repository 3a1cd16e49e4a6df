package com.gartebex.ui.common.widgetOrderCheck

import com.gartebex.model.TitledCost
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * With SkipStrategy, a call made while no view is attached is dropped rather than replayed, so a
 * recreated view is not refilled.
 */
@StateStrategyType(SkipStrategy::class)
interface WidgetOrderCheckView: MvpView {

    /**
     * Rows are only appended to the layouts, so calling this twice on one view duplicates them.
     */
    fun showCheckItems(
        resultCheckItemsList: ArrayList<TitledCost>,
        additionalCheckItemsList: ArrayList<TitledCost>?,
        sign: String)

}
