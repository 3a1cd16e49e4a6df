/*
 * Gives Moxy one binding for GeocodingFragment's presenter property: providePresenter reads it,
 * and bind replaces it with the presenter Moxy holds.
 */
package com.gartebex.ui.main.geocodingScreen

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the fragment's presenter field to Moxy, which attaches the view to it.
 */
class `GeocodingFragment$$PresentersBinder` : PresenterBinder<GeocodingFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in GeocodingFragment>> =
        mutableListOf<PresenterField<in GeocodingFragment>>(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<GeocodingFragment>("presenter", null, GeocodingPresenter::class.java) {
        // Although the parameter is nullable, it still has to hold a GeocodingPresenter, because
        // null or another class makes the cast throw.
        override fun bind(delegate: GeocodingFragment, presenter: MvpPresenter<*>?) {
            delegate.presenter = presenter as GeocodingPresenter
        }

        override fun providePresenter(delegate: GeocodingFragment): MvpPresenter<*> = delegate.presenter
    }
}
