package com.gartebex.ui.main.orderCreation

import com.gartebex.geo.PaymentPreference.PersonalAccountPreference

/**
 * Handles a preference update, showing the in-debt alert when the ratio is negative.
 */
internal class EstimateUpdateHandler(private val presenter: OrderCreationMapPresenter) : Function1<PersonalAccountPreference, Unit> {

    override fun invoke(preferenceItem: PersonalAccountPreference) {
        // Zero and positive ratios do nothing here.
        if (preferenceItem.ratio < 0) {
            presenter.viewState.showAlertInDebtDialog()
        }
    }
}
