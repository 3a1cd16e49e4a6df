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

/**
 * Commands without their own strategy are kept in the view state, and only the latest call of each
 * is replayed to a re-attached view.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface SplashViewState : MvpView {

    /**
     * Clears every queued command and keeps only this one, so a reattached view shows just the
     * error.
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun showErrorMessage(message: String)

    /**
     * Skipped commands are never replayed, so a view that is detached at call time never receives
     * them.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showOrders(orders: List<MenuItem>)

    @StateStrategyType(SkipStrategy::class)
    fun showLoading()

    @StateStrategyType(SkipStrategy::class)
    fun setDrawerEnabled(enabled: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showSplash()

    /**
     * These two use the interface default, so the last call of each is replayed on reattach.
     */
    fun showOrderCreation(priceBreakdown: PriceBreakdown)
    fun showScreen(info: ClientInfo)

    @StateStrategyType(SkipStrategy::class)
    fun hideLoading()

    @StateStrategyType(SkipStrategy::class)
    fun hideSplash()

    @StateStrategyType(SkipStrategy::class)
    fun showMessage(message: String)
    @StateStrategyType(SkipStrategy::class)

    fun showRetry()

    fun showBonusScreen(item: PreferenceItem)
    @StateStrategyType(SkipStrategy::class)

    fun showMainScreen()

    @StateStrategyType(SkipStrategy::class)
    fun showDrawer()

    @StateStrategyType(SkipStrategy::class)
    fun showContent()
}
