/*
 * Lists the commands the options screen accepts. With AddToEndSingleStrategy, each command keeps
 * only its latest call, which is replayed when a view reattaches.
 */
package com.gartebex.ui.main.orderOptions

import com.gartebex.model.TariffOption
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface RangeOptionsView: MvpView {

    fun showOptions(optionsOrder: List<TariffOption>, sign: String)
    fun showCloseButton()
    fun hideCloseButton()
    fun setComment(commentOrder: String)
    fun clearComment()
    fun hideKeyboard()
}
