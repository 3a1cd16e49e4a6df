/*
 * Callback that takes a loaded personal account preference and passes it to the presenter's
 * onBalanceLoaded.
 */
package com.gartebex.ui.main.paymentMethods.selection

import com.gartebex.geo.PersonalAccountPreference

internal class PaymentMethodSelectionHandler(private val presenter: PaymentSelectionPresenter) : (PersonalAccountPreference) -> Unit {
    override fun invoke(botPersonalAccountPaymentMethod: PersonalAccountPreference){
        presenter.onBalanceLoaded(botPersonalAccountPaymentMethod)
    }
}
