// Stand-in for the Moxy-generated binder of BonusHistoryFragment: hands Moxy its one presenter field.
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BonusHistoryFragment$$PresentersBinder` : PresenterBinder<BonusHistoryFragment>() {
    /**
     * Each call builds a new list with the single binding, since the fragment has no other
     * presenter field.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in BonusHistoryFragment>> =
        mutableListOf(PresenterFieldBinding())

    /**
     * Pairs the fragment property presenter with class BonusHistoryPresenter: providePresenter
     * reads that property and bind overwrites it.
     */
    inner class PresenterFieldBinding : PresenterField<BonusHistoryFragment>("presenter", null, BonusHistoryPresenter::class.java) {
        override fun bind(target: BonusHistoryFragment, presenter: MvpPresenter<*>) {
            // A presenter of another class fails this cast with ClassCastException.
            target.presenter = presenter as BonusHistoryPresenter
        }

        override fun providePresenter(delegated: BonusHistoryFragment): MvpPresenter<*> = delegated.presenter
    }
}
