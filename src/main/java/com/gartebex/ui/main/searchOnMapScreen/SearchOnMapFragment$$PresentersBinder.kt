/*
 * Lets Moxy set and read SearchOnMapFragment.presenter through one PresenterField bound to the
 * class SearchOnMapPresenter.
 */
package com.gartebex.ui.main.searchOnMapScreen

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the fragment's presenter field to Moxy, which attaches the view to it.
 */
class `SearchOnMapFragment$$PresentersBinder` : PresenterBinder<SearchOnMapFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SearchOnMapFragment>> =
        mutableListOf<PresenterField<in SearchOnMapFragment>>(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<SearchOnMapFragment>("presenter", null, SearchOnMapPresenter::class.java) {
        override fun bind(delegate: SearchOnMapFragment, presenter: MvpPresenter<*>?) {
            // The parameter is nullable, but a null or a non-SearchOnMapPresenter value fails this
            // cast, since the target type is non-null.
            delegate.presenter = presenter as SearchOnMapPresenter
        }

        override fun providePresenter(delegate: SearchOnMapFragment): MvpPresenter<*> = delegate.presenter
    }
}
