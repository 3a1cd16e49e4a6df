/*
 * Moxy view contract whose single-add-to-end strategy replays only the latest showOptions call to
 * a recreated view.
 */
package com.gartebex.ui.main.orderOptions.editOrderOptions

import com.gartebex.model.TariffOption
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface EditOrderOptionsView : MvpView {

    fun showOptions(optionsOrder: List<TariffOption>, sign: String)
}
