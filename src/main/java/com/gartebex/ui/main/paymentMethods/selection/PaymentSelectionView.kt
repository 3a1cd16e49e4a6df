/*
 * Moxy view contract for the payment selection screen. By default, commands use
 * AddToEndSingleStrategy, so only the latest call of each is kept and replayed when the view
 * reattaches. The dialogs, the network error and stopRefreshing use SkipStrategy, so they reach
 * only an attached view and are never replayed.
 */
package com.gartebex.ui.main.paymentMethods.selection

import com.gartebex.geo.PaymentPreference.PreferenceItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface PaymentSelectionView : MvpView {

    @StateStrategyType(value = SkipStrategy::class)
    fun showOptionsPaymentDialog(selectedPaymentMethod: PreferenceItem)

    @StateStrategyType(value = SkipStrategy::class)
    fun showNetworkError()

    @StateStrategyType(value = SkipStrategy::class)
    fun stopRefreshing()

    @StateStrategyType(value = SkipStrategy::class)
    fun showPayForDebtDialog(paymentMethodDetails: PreferenceItem)

    fun hideAddPaymentMethod()

    fun highlightPosition(value: Int)

    fun showPaymentMethods(paymentMethods: List<PreferenceItem>)
}
