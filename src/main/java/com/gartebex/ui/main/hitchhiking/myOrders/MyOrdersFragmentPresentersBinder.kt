/*
 * Binds MyOrdersFragment's presenter field for Moxy. getPresenterFields returns a single binding
 * for the field named "presenter". Its bind writes the MyOrdersPresenter into the fragment, and
 * providePresenter returns the one already there.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MyOrdersFragment$$PresentersBinder` : PresenterBinder<MyOrdersFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MyOrdersFragment>> {
        val binding = PresenterFieldBinding()
        return mutableListOf(binding)
    }

    inner class PresenterFieldBinding : PresenterField<MyOrdersFragment>(
        "presenter",
        null,
        MyOrdersPresenter::class.java
    ) {
        override fun bind(target: MyOrdersFragment, presenter: MvpPresenter<*>) {
            // The cast throws if any other presenter type is handed over.
            target.presenter = presenter as MyOrdersPresenter
        }

        override fun providePresenter(target: MyOrdersFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
