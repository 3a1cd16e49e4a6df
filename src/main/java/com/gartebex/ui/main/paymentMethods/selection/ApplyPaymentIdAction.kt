/*
 * Callback with no arguments that, when invoked, asks the presenter to load the order for the
 * stored payment method id.
 */
package com.gartebex.ui.main.paymentMethods.selection

import com.gartebex.model.RideOrder

internal class ApplyPaymentIdAction(
    private val paymentMethodId: Long,
    private val presenter: PaymentSelectionPresenter,
    private val paymentRecord: RideOrder
) : () -> Unit {
    override fun invoke() {
        presenter.loadOrderStatic(paymentMethodId)
    }

}
