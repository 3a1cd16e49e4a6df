package com.gartebex.ui.main

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * By default commands are not replayed to a reattached view; only showLoading and onProfileLoaded
 * keep their latest call for replay.
 */
@StateStrategyType(SkipStrategy::class)
interface MainView : MvpView {

    fun showDirectLink(url: String)

    fun showDefaultScreen()

    fun showViaServer()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading()

    fun showOrders()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onProfileLoaded()


    fun openDrawer2()

    fun showGpsUnavailable()

    fun setDrawerLocked(isDrawerLocked: Boolean)
}
