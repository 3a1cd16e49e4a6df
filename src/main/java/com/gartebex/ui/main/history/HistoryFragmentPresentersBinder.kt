/*
 * Tells moxy about the single presenter field of HistoryFragment, named "presenter" and typed
 * HistoryPresenter. Moxy assigns the presenter it manages through bind and asks for one through
 * providePresenter.
 */
package com.gartebex.ui.main.history

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `HistoryFragment$$PresentersBinder` : PresenterBinder<HistoryFragment>() {
    override fun getPresenterFields(): List<PresenterField<in HistoryFragment>> {
        val ret: MutableList<PresenterField<in HistoryFragment>> = mutableListOf()
        ret.add(PresenterFieldBinding())
        return ret
    }

    inner class PresenterFieldBinding : PresenterField<HistoryFragment>("presenter", null, HistoryPresenter::class.java) {
        override fun bind(target: HistoryFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as HistoryPresenter
        }

        /**
         * Returns whatever the fragment's presenter field currently holds.
         */
        override fun providePresenter(delegated: HistoryFragment): MvpPresenter<*> =
            delegated.presenter
    }
}
