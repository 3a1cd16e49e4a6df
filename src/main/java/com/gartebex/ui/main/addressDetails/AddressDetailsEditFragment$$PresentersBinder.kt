/*
 * Tells Moxy how to reach the presenter of AddressDetailsEditFragment. One binding reads it from
 * the fragment in providePresenter and stores the presenter Moxy keeps through bind.
 */
package com.gartebex.ui.main.addressDetails

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the fragment's presenter field to Moxy, which attaches the view to it.
 */
class `AddressDetailsEditFragment$$PresentersBinder` : PresenterBinder<AddressDetailsEditFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in AddressDetailsEditFragment>> =
        mutableListOf<PresenterField<in AddressDetailsEditFragment>>(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<AddressDetailsEditFragment>("presenter", null, AddressDetailsEditPresenter::class.java) {
        // The parameter may be null, but the cast below throws for null as well as for a presenter
        // of another class.
        override fun bind(delegate: AddressDetailsEditFragment, presenter: MvpPresenter<*>?) {
            delegate.presenter = presenter as AddressDetailsEditPresenter
        }

        override fun providePresenter(delegate: AddressDetailsEditFragment): MvpPresenter<*> = delegate.presenter
    }
}
