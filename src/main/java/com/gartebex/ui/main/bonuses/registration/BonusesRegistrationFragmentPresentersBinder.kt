/*
 * Connects BonusesRegistrationFragment to its presenter for Moxy. The binder reports one presenter
 * field, which stores a supplied presenter in the fragment's presenter property and reads it back.
 */
package com.gartebex.ui.main.bonuses.registration

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BonusesRegistrationFragment$$PresentersBinder` : PresenterBinder<BonusesRegistrationFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BonusesRegistrationFragment>> =
        mutableListOf<PresenterField<in BonusesRegistrationFragment>>().apply {
            add(BonusesRegistrationPresenterField())
        }

    class BonusesRegistrationPresenterField :
        PresenterField<BonusesRegistrationFragment>(
            "presenter",
            null,
            BonusesRegistrationPresenter::class.java
        ) {
        override fun bind(target: BonusesRegistrationFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type is supplied.
            target.presenter = presenter as BonusesRegistrationPresenter
        }

        override fun providePresenter(delegated: BonusesRegistrationFragment) = delegated.presenter
    }
}
