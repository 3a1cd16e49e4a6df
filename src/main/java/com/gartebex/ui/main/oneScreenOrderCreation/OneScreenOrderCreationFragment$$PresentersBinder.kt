/*
 * Supplies Moxy with one field binding for OneScreenOrderCreationFragment. Moxy takes the
 * fragment's presenter through providePresenter when none is stored, then bind assigns the kept
 * presenter to the field.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the fragment's presenter field to Moxy, which attaches the view to it.
 */
class `OneScreenOrderCreationFragment$$PresentersBinder` : PresenterBinder<OneScreenOrderCreationFragment>() {
    /**
     * A fresh mutable list with the single binding.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in OneScreenOrderCreationFragment>> =
        mutableListOf<PresenterField<in OneScreenOrderCreationFragment>>(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<OneScreenOrderCreationFragment>("presenter", null, OneScreenOrderCreationPresenter::class.java) {
        override fun bind(delegate: OneScreenOrderCreationFragment, presenter: MvpPresenter<*>?) {
            // The parameter admits null, but the non-null cast throws on null, as it does for any
            // other presenter class.
            delegate.presenter = presenter as OneScreenOrderCreationPresenter
        }

        // Returns whatever presenter the fragment holds at that moment.
        override fun providePresenter(delegate: OneScreenOrderCreationFragment): MvpPresenter<*> = delegate.presenter
    }
}
