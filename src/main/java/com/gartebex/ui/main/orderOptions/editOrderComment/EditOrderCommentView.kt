/*
 * Commands the presenter sends to the edit-comment screen. Under AddToEndSingleStrategy, Moxy
 * keeps only the latest call of each command and replays it when a view reattaches.
 */
package com.gartebex.ui.main.orderOptions.editOrderComment

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface EditOrderCommentView : MvpView {
    fun hideCloseButton()
    fun showCloseButton()
    fun hideKeyboard()
    fun setCommentText(commentOrder: String)
    fun clearText()
}
