/*
 * Tells Moxy that the fragment has one presenter field, named "presenter" with no tag, of type
 * BonusesTypeVipPresenter. It assigns that presenter into the fragment's lateinit property and
 * reads it back from there.
 */
package com.gartebex.ui.main.bonuses.typeVip

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BonusesTypeVipFragment$$PresentersBinder`: PresenterBinder<BonusesTypeVipFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BonusesTypeVipFragment>> {
        val list = mutableListOf<PresenterField<in BonusesTypeVipFragment>>()
        list.add(PresenterFieldBinding())
        return list
    }

    inner class PresenterFieldBinding: PresenterField<BonusesTypeVipFragment>(
        "presenter", null, BonusesTypeVipPresenter::class.java
    ) {
        override fun bind(target: BonusesTypeVipFragment, presenter: MvpPresenter<*>) {
            // The cast succeeds only because the field was declared with BonusesTypeVipPresenter's
            // class.
            target.presenter = presenter as BonusesTypeVipPresenter
        }

        override fun providePresenter(delegateTarget: BonusesTypeVipFragment): MvpPresenter<*> {
            // This reads the lateinit property, so it must run only after bind has assigned it.
            return delegateTarget.presenter
        }
    }
}
