/*
 * Binds MainActivity's presenter field for moxy: one PresenterField, named "presenter" with no
 * tag, casts the presenter it receives into the activity's field, and providePresenter hands that
 * same field back.
 */
package com.gartebex.ui.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {

    override fun getPresenterFields(): List<PresenterField<in MainActivity>> {

        return listOf(PresenterFieldBinder())
    }

    inner class PresenterFieldBinder : PresenterField<MainActivity>(
        "presenter", null, MainPresenter::class.java
    ) {

        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {

            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegateTarget: MainActivity) = delegateTarget.presenter
    }
}
