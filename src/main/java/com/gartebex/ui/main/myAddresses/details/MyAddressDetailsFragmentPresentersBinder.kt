// Stand-in for the Moxy-generated binder of the presenter field of MyAddressDetailsFragment.
package com.gartebex.ui.main.myAddresses.details

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MyAddressDetailsFragment$$PresentersBinder` : PresenterBinder<MyAddressDetailsFragment>() {
    /**
     * A new one-element list on every call.
     */
    override fun getPresenterFields(): List<PresenterField<in MyAddressDetailsFragment>> = listOf(PresenterFieldBinding())

    /**
     * Nested rather than inner, so it holds no reference to the binder.
     */
    class PresenterFieldBinding : PresenterField<MyAddressDetailsFragment>("presenter", null, MyAddressDetailsPresenter::class.java) {
        override fun bind(target: MyAddressDetailsFragment, presenter: MvpPresenter<*>) {
            // Stores the presenter Moxy keeps; another presenter class makes the cast throw.
            target.presenter = presenter as MyAddressDetailsPresenter
        }

        // Offers the fragment's own presenter for Moxy to keep when it holds none.
        override fun providePresenter(delegated: MyAddressDetailsFragment): MvpPresenter<*> = delegated.presenter
    }
}
