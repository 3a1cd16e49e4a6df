/*
 * Connects BonusesTypeBasicFragment to its presenter for Moxy. The binder reports one presenter
 * field, which stores a supplied presenter in the fragment's presenter property and returns it on
 * request.
 */
package com.gartebex.ui.main.bonuses.typeBasic

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BonusesTypeBasicFragment$$PresentersBinder` : PresenterBinder<BonusesTypeBasicFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BonusesTypeBasicFragment>> =
        mutableListOf<PresenterField<in BonusesTypeBasicFragment>>().apply {
            add(BonusesTypeBasicPresenterField())
        }

    class BonusesTypeBasicPresenterField :
        PresenterField<BonusesTypeBasicFragment>(
            "presenter",
            null,
            BonusesTypeBasicPresenter::class.java
        ) {
        override fun bind(target: BonusesTypeBasicFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type is supplied.
            target.presenter = presenter as BonusesTypeBasicPresenter
        }

        override fun providePresenter(delegated: BonusesTypeBasicFragment) = delegated.presenter
    }
}
