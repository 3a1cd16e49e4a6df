// Stand-in for the Moxy-generated binder of the presenter field of HistoryDetailsFragment.
package com.gartebex.ui.main.history.historyDetails

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `HistoryDetailsFragment$$PresentersBinder` : PresenterBinder<HistoryDetailsFragment>() {
    /**
     * Returns a read-only list with the single binding.
     */
    override fun getPresenterFields(): List<PresenterField<in HistoryDetailsFragment>> = listOf(PresenterFieldBinding())

    /**
     * A nested class, not an inner one, so it holds no reference to the binder. It pairs the
     * fragment's presenter property with HistoryDetailsPresenter.
     */
    class PresenterFieldBinding : PresenterField<HistoryDetailsFragment>("presenter", null, HistoryDetailsPresenter::class.java) {
        override fun bind(target: HistoryDetailsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for a presenter of another class.
            target.presenter = presenter as HistoryDetailsPresenter
        }

        override fun providePresenter(delegated: HistoryDetailsFragment): MvpPresenter<*> = delegated.presenter
    }
}
