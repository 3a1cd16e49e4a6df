/*
 * Connects AdditionCardFragment's presenter field to Moxy: one field is listed, bind casts the
 * presenter it is given to AdditionCardPresenter and stores it, and providePresenter returns the
 * instance the fragment already holds, so that lateinit field must be set before Moxy asks for it.
 */
package com.gartebex.ui.main.paymentMethods.additionCard

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

internal class `AdditionCardFragment$$PresentersBinder` : PresenterBinder<AdditionCardFragment>() {
    override fun getPresenterFields(): List<PresenterField<in AdditionCardFragment>> =
        arrayListOf<PresenterField<in AdditionCardFragment>>(
            PresenterFieldBinding()
        )

    internal inner class PresenterFieldBinding : PresenterField<AdditionCardFragment>(
        "presenter",
                null,
                AdditionCardPresenter::class.java
            ) {

        override fun bind(viewObject: AdditionCardFragment, presenter: MvpPresenter<*>) {
            viewObject.presenter = presenter as AdditionCardPresenter
        }

        override fun providePresenter(viewObject: AdditionCardFragment): MvpPresenter<*> = viewObject.presenter
    }
}
