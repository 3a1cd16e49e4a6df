/*
 * Lets Moxy set and read TimePickerFragment.presenter through one PresenterField bound to the
 * class TimePickerPresenter.
 */
package com.gartebex.ui.main.timePicker

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the fragment's presenter field to Moxy, which attaches the view to it.
 */
class `TimePickerFragment$$PresentersBinder` : PresenterBinder<TimePickerFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in TimePickerFragment>> =
        mutableListOf<PresenterField<in TimePickerFragment>>(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<TimePickerFragment>("presenter", null, TimePickerPresenter::class.java) {
        override fun bind(delegate: TimePickerFragment, presenter: MvpPresenter<*>?) {
            // The parameter is nullable, but casting to the non-null TimePickerPresenter fails for
            // null as well as for any other presenter class.
            delegate.presenter = presenter as TimePickerPresenter
        }

        override fun providePresenter(delegate: TimePickerFragment): MvpPresenter<*> = delegate.presenter
    }
}
