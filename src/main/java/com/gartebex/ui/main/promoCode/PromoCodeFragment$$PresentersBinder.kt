// Stand-in for the Moxy-generated binder of PromoCodeFragment: hands Moxy its one presenter field.
package com.gartebex.ui.main.promoCode

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy uses this binder to reach PromoCodeFragment.presenter, the one field it lists.
 */
class `PromoCodeFragment$$PresentersBinder` : PresenterBinder<PromoCodeFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in PromoCodeFragment>> =
        mutableListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<PromoCodeFragment>("presenter", null, PromoCodePresenter::class.java) {
        override fun bind(target: PromoCodeFragment, presenter: MvpPresenter<*>) {
            // The cast fails with ClassCastException when Moxy passes a presenter of another
            // class.
            target.presenter = presenter as PromoCodePresenter
        }

        // Returns the fragment's current field value and creates nothing.
        override fun providePresenter(delegated: PromoCodeFragment): MvpPresenter<*> = delegated.presenter
    }
}
