/*
 * Lets Moxy get and set the presenter of DepartureMapFragment through one binding, which reads the
 * fragment's presenter property and writes back the presenter Moxy holds.
 */
package com.gartebex.ui.main.departureAddressMapScreen

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the fragment's presenter field to Moxy, which attaches the view to it.
 */
class `DepartureMapFragment$$PresentersBinder` : PresenterBinder<DepartureMapFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in DepartureMapFragment>> =
        mutableListOf<PresenterField<in DepartureMapFragment>>(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<DepartureMapFragment>("presenter", null, DepartureMapPresenter::class.java) {
        // The parameter allows null, but the cast throws on null and on any class other than
        // DepartureMapPresenter.
        override fun bind(delegate: DepartureMapFragment, presenter: MvpPresenter<*>?) {
            delegate.presenter = presenter as DepartureMapPresenter
        }

        override fun providePresenter(delegate: DepartureMapFragment): MvpPresenter<*> = delegate.presenter
    }
}
