/*
 * Moxy view contract for a payment-method selection screen; under AddToEndSingleStrategy only the
 * latest call of each command is kept and replayed when the view reattaches.
 */
package com.gartebex.ui.main.paymentMethods.replenishment.selection

import com.gartebex.geo.PaymentPreference
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface PaymentMethodSelectionView : MvpView {

    fun showGoToPayButton()

    fun selectPaymentMethod(position: Int)

    fun showBalance(balance: Float)

    fun showSuccessfulDebtPayDialog()

    fun hideGoToPayButton()

    fun showPaymentMethods(paymentMethods: List<PaymentPreference.PreferenceItem>)
}
