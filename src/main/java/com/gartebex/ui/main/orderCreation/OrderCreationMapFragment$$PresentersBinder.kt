/*
 * Registers the presenter field of OrderCreationMapFragment with Moxy. providePresenter hands over
 * the fragment's presenter when Moxy has none stored for it. bind puts the kept presenter back,
 * including after the fragment is recreated.
 */
package com.gartebex.ui.main.orderCreation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the fragment's presenter field to Moxy, which attaches the view to it.
 */
class `OrderCreationMapFragment$$PresentersBinder` : PresenterBinder<OrderCreationMapFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in OrderCreationMapFragment>> =
        mutableListOf<PresenterField<in OrderCreationMapFragment>>(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<OrderCreationMapFragment>("presenter", null, OrderCreationMapPresenter::class.java) {
        override fun bind(delegate: OrderCreationMapFragment, presenter: MvpPresenter<*>?) {
            // A null presenter or one of another class fails this cast and throws.
            delegate.presenter = presenter as OrderCreationMapPresenter
        }

        // Read only when Moxy has no presenter stored for this field.
        override fun providePresenter(delegate: OrderCreationMapFragment): MvpPresenter<*> = delegate.presenter
    }
}
