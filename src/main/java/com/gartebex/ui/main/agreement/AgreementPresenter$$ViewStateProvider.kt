/*
 * Supplies Moxy with a new AgreementViewState whenever AgreementPresenter needs a view state.
 */
package com.gartebex.ui.main.agreement

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AgreementPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AgreementViewState()
    }
}
