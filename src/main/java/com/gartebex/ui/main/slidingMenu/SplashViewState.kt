/*
 * Declares the commands a presenter sends to the splash and sliding-menu view through Moxy, and
 * how each is kept for views that attach later. The interface default, AddToEndSingleStrategy,
 * keeps only the latest call of each method and replays it on reattach. showBonuses,
 * showProfileInfo and showPayPrefer rely on that default. Methods tagged SkipStrategy reach only a
 * view attached at call time and are dropped otherwise.
 */
package com.gartebex.ui.main.slidingMenu

import com.gartebex.model.ClientInfo
import com.gartebex.model.MenuItem
import com.gartebex.model.PriceBreakdown
import com.gartebex.geo.PaymentPreference.PreferenceItem

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SplashViewState : MvpView {

    /**
     * Clears every queued command and keeps only this one, so a reattached view shows just the
     * app info.
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun showAppInfo(appVersion: String)

    /**
     * A menu list sent while no view is attached is dropped and not replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun setMenuItems(menuItems: List<MenuItem>)

    @StateStrategyType(SkipStrategy::class)
    fun showHitchhiker()

    @StateStrategyType(SkipStrategy::class)
    fun showShareAndEarn(isShown: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showPromo()

    fun showBonuses(priceBreakdown: PriceBreakdown)
    fun showProfileInfo(info: ClientInfo)

    @StateStrategyType(SkipStrategy::class)
    fun hidePromo()

    @StateStrategyType(SkipStrategy::class)
    fun setShortNavigationInterface()

    @StateStrategyType(SkipStrategy::class)
    fun showShareDialog(message: String)
    @StateStrategyType(SkipStrategy::class)

    fun hideHitchhiker()

    fun showPayPrefer(item: PreferenceItem)
    @StateStrategyType(SkipStrategy::class)

    fun hideDispatcherCallButton()

    @StateStrategyType(SkipStrategy::class)
    fun setFullNavigationInterface()

    @StateStrategyType(SkipStrategy::class)
    fun showDispatcherCallButton()
}
