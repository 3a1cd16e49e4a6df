/*
 * Lets Moxy bind the fragment's presenter field. It declares a single field named presenter, with
 * a null tag and type DestinationAddressesPresenter. bind stores the presenter Moxy supplies in
 * that field.
 */
package com.gartebex.ui.main.orderCreation.destinationAddresses

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DestinationAddressesFragment$$PresentersBinder` : PresenterBinder<DestinationAddressesFragment>() {

    override fun getPresenterFields(): List<PresenterField<in DestinationAddressesFragment>> {
        return listOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<DestinationAddressesFragment>(
        "presenter",
        null,
        DestinationAddressesPresenter::class.java
    ) {

        override fun bind(target: DestinationAddressesFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as DestinationAddressesPresenter
        }

        /**
         * Returns the lateinit field itself, so reading it before bind has set it throws.
         */
        override fun providePresenter(target: DestinationAddressesFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
