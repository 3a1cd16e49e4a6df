/*
 * Lets Moxy bind the fragment's presenter. It declares a single field named presenter, with no
 * tag, for WidgetListAddressPresenter; bind stores the created presenter into the fragment, and
 * providePresenter reads it back.
 */
package com.gartebex.ui.common.widgetListAddress

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `WidgetListAddressFragment$$PresentersBinder` :
    PresenterBinder<WidgetListAddressFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in WidgetListAddressFragment>> {
        return mutableListOf(AddressPresenterField())
    }

    inner class AddressPresenterField : PresenterField<WidgetListAddressFragment>(
        "presenter",
        null,
        WidgetListAddressPresenter::class.java
    ) {
        /**
         * The cast throws if Moxy passes another presenter type.
         */
        override fun bind(`object`: WidgetListAddressFragment, presenter: MvpPresenter<*>) {
            (`object`).presenter = presenter as WidgetListAddressPresenter
        }

        override fun providePresenter(`object`: WidgetListAddressFragment): MvpPresenter<*> {
            return (`object`).presenter
        }
    }
}
