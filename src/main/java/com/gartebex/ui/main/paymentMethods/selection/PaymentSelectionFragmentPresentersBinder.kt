/*
 * Tells Moxy about the fragment's one presenter field. Moxy can then create or restore a
 * PaymentSelectionPresenter and write it into the fragment's presenter property.
 */
package com.gartebex.ui.main.paymentMethods.selection

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Binds the injected presenter field of PaymentSelectionFragment.

class `PaymentSelectionFragment$$PresentersBinder` : PresenterBinder<PaymentSelectionFragment>() {
    /**
     * Returns a list with exactly one entry, since the fragment declares a single injected
     * presenter.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in PaymentSelectionFragment>> {
        val presenters = mutableListOf<PresenterField<in PaymentSelectionFragment>>()

        val presenterPresenter = PresenterFieldBinding()
        presenters.add(presenterPresenter)

        return presenters
    }

    /**
     * Gives the property name "presenter" and the presenter class, with a null tag.
     */
    inner class PresenterFieldBinding : PresenterField<PaymentSelectionFragment>(
        "presenter", null, PaymentSelectionPresenter::class.java)
    {
        override fun bind(target: PaymentSelectionFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field is declared with PaymentSelectionPresenter as its
            // presenter class.
            target.presenter = presenter as PaymentSelectionPresenter
        }
        /**
         * Reads back the same lateinit field that bind sets.
         */
        override fun providePresenter(target: PaymentSelectionFragment) = target.presenter
    }
}
