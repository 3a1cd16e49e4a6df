package com.gartebex.ui.main.oneScreenOrderCreation

import com.gartebex.geo.PreferenceItem

class PresenterBalanceCheck (private val presenter: OneScreenOrderCreationPresenter) : (PreferenceItem) -> Unit {
    override fun invoke(it: PreferenceItem) {
        // A negative ratio shows the negative balance warning; zero and positive do nothing.
        if(it.ratio < 0) (presenter.viewState as OneScreenOrderCreationView).showAlertInDebtDialog()
    }
}
