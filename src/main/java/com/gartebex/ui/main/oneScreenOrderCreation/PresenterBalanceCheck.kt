/*
 * Callback that shows the in-debt alert only when the preference's ratio is negative; a ratio of
 * zero shows nothing.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import com.gartebex.geo.PaymentPreference.PersonalAccountPreference

class PresenterBalanceCheck (private val presenter: OneScreenOrderCreationPresenter) : (PersonalAccountPreference) -> Unit {
    override fun invoke(it: PersonalAccountPreference) {
        if(it.ratio < 0) presenter.viewState.showAlertInDebtDialog()
    }
}
