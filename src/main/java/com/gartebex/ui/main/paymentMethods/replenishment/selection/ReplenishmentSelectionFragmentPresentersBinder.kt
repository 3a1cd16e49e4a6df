/*
 * Connects the Moxy-managed ReplenishmentSelectionPresenter to the fragment's presenter field.
 * Moxy reads the single field description, obtains the presenter for it, and stores it into the
 * fragment.
 */
package com.gartebex.ui.main.paymentMethods.replenishment.selection

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ReplenishmentSelectionFragment$$PresentersBinder` : PresenterBinder<ReplenishmentSelectionFragment>() {
    /**
     * Describes the field by its name "presenter", with no tag, and by its presenter class.
     */
    inner class PresenterFieldBinding : PresenterField<ReplenishmentSelectionFragment>(
            "presenter", null, ReplenishmentSelectionPresenter::class.java) {
        /**
         * bind casts the supplied presenter and writes it into the fragment; providePresenter
         * hands back whatever the field currently holds.
         */
        override fun bind(target: ReplenishmentSelectionFragment, presenter: MvpPresenter<*>) { target.presenter = presenter as ReplenishmentSelectionPresenter }

        override fun providePresenter(delegated: ReplenishmentSelectionFragment): MvpPresenter<*> = delegated.presenter
    }

    override fun getPresenterFields(): List<PresenterField<in ReplenishmentSelectionFragment>> = mutableListOf<PresenterField<in ReplenishmentSelectionFragment>>(
            PresenterFieldBinding()
    )
}
