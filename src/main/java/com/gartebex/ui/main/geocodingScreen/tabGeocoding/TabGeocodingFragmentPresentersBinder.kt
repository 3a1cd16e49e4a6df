/*
 * Lets Moxy attach a TabGeocodingPresenter to a TabGeocodingFragment. getPresenterFields returns
 * one PresenterField, tagged "presenter" with a null id, and its bind stores the presenter Moxy
 * supplies in the fragment's lateinit field.
 */
package com.gartebex.ui.main.geocodingScreen.tabGeocoding

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TabGeocodingFragment$$PresentersBinder` : PresenterBinder<TabGeocodingFragment>() {

    private inner class PresenterBinding: PresenterField<TabGeocodingFragment>(
            "presenter",
            null,
            TabGeocodingPresenter::class.java
    ) {

        override fun bind(delegate: TabGeocodingFragment, presenter: MvpPresenter<*>) {
            delegate.presenter = presenter as TabGeocodingPresenter
        }

        override fun providePresenter(delegate: TabGeocodingFragment): MvpPresenter<*> {
            return delegate.presenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in TabGeocodingFragment>> {
        // There is a single presenter field, so the list is sized to 1.
        val result = ArrayList<PresenterField<in TabGeocodingFragment>>(1)
        result.add(PresenterBinding())
        return result
    }
}
