package com.gartebex.ui.main.slidingMenu

/**
 * Function0 that asks the owner's host presenter to open payment selection.
 */
internal class OpenPaymentSelectionAction(private val owner: PaymentSelectionClickListener) : Function0<Unit> {
    override fun invoke() {
        owner.host.presenter.openPaymentSelection()
    }
}
