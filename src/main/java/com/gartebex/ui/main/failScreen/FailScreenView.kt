/*
 * Commands the fail-screen presenter sends to its fragment. Only showErrorMessage is kept and
 * replayed on reattach; the others reach only an attached view.
 */
package com.gartebex.ui.main.failScreen

import androidx.annotation.StringRes
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface FailScreenView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showErrorMessage(@StringRes messageResId: Int)

    fun onRetryClicked()

    fun recreateScreen()
}
