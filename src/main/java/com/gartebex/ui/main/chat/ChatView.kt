/*
 * Both chat commands use SkipStrategy: a call made while no view is attached is dropped, never
 * replayed.
 */
package com.gartebex.ui.main.chat

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ChatView : MvpView {

    @StateStrategyType(SkipStrategy::class)
    fun closeChat()

    @StateStrategyType(SkipStrategy::class)
    fun showChat(chatPath: String)

}
