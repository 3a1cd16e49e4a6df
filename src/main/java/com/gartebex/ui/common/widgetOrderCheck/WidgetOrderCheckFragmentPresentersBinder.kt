/*
 * Lets Moxy bind the fragment's presenter. It declares a single field named presenter, with no
 * tag, for WidgetOrderCheckPresenter; bind stores the created presenter into the fragment, and
 * providePresenter reads it back.
 */
package com.gartebex.ui.common.widgetOrderCheck

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `WidgetOrderCheckFragment$$PresentersBinder` :
    PresenterBinder<WidgetOrderCheckFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in WidgetOrderCheckFragment>> {
        return mutableListOf(OrderCheckPresenterField())
    }

    inner class OrderCheckPresenterField : PresenterField<WidgetOrderCheckFragment>(
        "presenter",
        null,
        WidgetOrderCheckPresenter::class.java
    ) {
        /**
         * The cast throws if Moxy passes another presenter type.
         */
        override fun bind(`object`: WidgetOrderCheckFragment, presenter: MvpPresenter<*>) {
            (`object`).presenter = presenter as WidgetOrderCheckPresenter
        }

        override fun providePresenter(`object`: WidgetOrderCheckFragment): MvpPresenter<*> {
            return (`object`).presenter
        }
    }
}
