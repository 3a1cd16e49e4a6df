/*
 * Lets Moxy inject BonusInfoFragment's presenter. It reports a single presenter field, whose
 * binding writes the instance into the fragment's presenter property and reads it back from there.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusInfo

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BonusInfoFragment$$PresentersBinder` : PresenterBinder<BonusInfoFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BonusInfoFragment>> {
        val result = java.util.ArrayList<PresenterField<in BonusInfoFragment>>(1)
        result.add(PresenterFieldBinding())
        return result
    }

    /**
     * The field is named presenter, has a null tag and is typed BonusInfoPresenter; these values
     * describe the one field Moxy manages for this fragment.
     */
    inner class PresenterFieldBinding : PresenterField<Any>(
        "presenter",
        null,
        BonusInfoPresenter::class.java
    ) {
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as BonusInfoFragment).presenter = presenter as BonusInfoPresenter
        }

        override fun providePresenter(target: Any): MvpPresenter<*> =
            (target as BonusInfoFragment).presenter
    }
}
