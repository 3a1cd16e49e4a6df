/*
 * Supplies Moxy with a new RegistrationViewState each time BonusesRegistrationPresenter needs a
 * view state.
 */
package com.gartebex.ui.main.bonuses.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BonusesRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RegistrationViewState()
    }

}
