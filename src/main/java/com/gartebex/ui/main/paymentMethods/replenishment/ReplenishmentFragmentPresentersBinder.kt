/*
 * Lets Moxy fill ReplenishmentFragment's presenter field: one field is listed, bind casts the
 * supplied presenter to ReplenishmentPresenter and assigns it, and providePresenter hands back the
 * instance already in that field, so it must be set before Moxy calls it.
 */
package com.gartebex.ui.main.paymentMethods.replenishment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

internal class `ReplenishmentFragment$$PresentersBinder` : PresenterBinder<ReplenishmentFragment>() {
    override fun getPresenterFields(): List<PresenterField<in ReplenishmentFragment>> =
        arrayListOf<PresenterField<in ReplenishmentFragment>>(
            PresenterFieldBinding()
        )

    internal inner class PresenterFieldBinding : PresenterField<ReplenishmentFragment>(
        "presenter",
        null,
        ReplenishmentPresenter::class.java
    ) {

        override fun bind(viewObject: ReplenishmentFragment, presenter: MvpPresenter<*>) {
            viewObject.presenter = presenter as ReplenishmentPresenter
        }

        override fun providePresenter(viewObject: ReplenishmentFragment): MvpPresenter<*> =
            viewObject.presenter
    }
}
