/*
 * Moxy view contract with drawer, location-update and error commands. showError uses SkipStrategy,
 * so it is not replayed to views that attach later.
 */
package com.gartebex.ui.main.splash

import androidx.annotation.StringRes
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SplashView : MvpView {

    @StateStrategyType(SkipStrategy::class)
    fun showError(@StringRes messageId: Int)

    fun initDrawer()

    fun startLocationUpdates()

    fun startLocationUpdatesWithPermission()

    fun unlockDrawer()
}
