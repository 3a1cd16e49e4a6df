package com.gartebex.ui.main

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * By default commands are not replayed to a reattached view; only hideNewMessagePopup and showNewMessagePopup
 * keep their latest call for replay.
 */
@StateStrategyType(SkipStrategy::class)
interface MainView : MvpView {

    fun showCallDispatcherDialer(phoneNumber: String)

    fun showCallDispatcherError()

    fun showCallDispatcherViaServerDialog()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideNewMessagePopup()

    fun showCallDispatcherViaServerSuccess()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showNewMessagePopup()


    fun openDrawer()

    fun showGpsUnavailable()

    fun setDrawerEnabled(isEnabled: Boolean)
}
