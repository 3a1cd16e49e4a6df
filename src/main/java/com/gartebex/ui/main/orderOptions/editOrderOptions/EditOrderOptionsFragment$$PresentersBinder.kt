/*
 * One binding lets Moxy take EditOrderOptionsFragment's presenter when it stores none. bind then
 * writes the retained presenter into the fragment, so the same presenter survives a recreated
 * fragment.
 */
package com.gartebex.ui.main.orderOptions.editOrderOptions

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder that hands the framework the presenter field of EditOrderOptionsFragment.
 */
class `EditOrderOptionsFragment$$PresentersBinder` : PresenterBinder<EditOrderOptionsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in EditOrderOptionsFragment>> = listOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<EditOrderOptionsFragment>("presenter", null, EditOrderOptionsPresenter::class.java) {
        override fun bind(target: EditOrderOptionsFragment, presenter: MvpPresenter<*>) {
            // Throws if Moxy passes a presenter of another class.
            target.presenter = presenter as EditOrderOptionsPresenter
        }

        // Returns the presenter currently in the fragment's field.
        override fun providePresenter(target: EditOrderOptionsFragment): MvpPresenter<*> = target.presenter
    }
}
