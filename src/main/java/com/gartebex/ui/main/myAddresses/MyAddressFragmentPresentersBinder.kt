/*
 * Connects the fragment to Moxy by declaring one PresenterField for MyAddressPresenter, under the
 * tag "presenter". Moxy uses it to get the presenter and to write it into the fragment.
 */
package com.gartebex.ui.main.myAddresses

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MyAddressFragment$$PresentersBinder` : PresenterBinder<MyAddressFragment>() {
    class PresenterFieldBinding :
        PresenterField<MyAddressFragment>(
            "presenter",
            null,
            MyAddressPresenter::class.java
        ) {
        override fun bind(target: MyAddressFragment, presenter: MvpPresenter<*>) {
            // Fills the fragment's lateinit field; the cast fails for any other presenter class.
            target.presenter = presenter as MyAddressPresenter
        }

        override fun providePresenter(delegated: MyAddressFragment): MvpPresenter<*> {
            // Returns the fragment's own field rather than building a new presenter.
            return delegated.presenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MyAddressFragment>> {
        val presenterFields = mutableListOf<PresenterField<in MyAddressFragment>>()
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }
}
