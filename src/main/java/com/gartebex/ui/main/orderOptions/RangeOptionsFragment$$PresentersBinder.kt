/*
 * Binds the fragment's presenter field for Moxy through one binding, tagged "presenter", that
 * assigns the presenter instance to RangeOptionsFragment.presenter.
 */
package com.gartebex.ui.main.orderOptions

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RangeOptionsFragment$$PresentersBinder` : PresenterBinder<RangeOptionsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in RangeOptionsFragment>> {
        return mutableListOf<PresenterField<in RangeOptionsFragment>>().apply {
            add(PresenterFieldBinding())
        }
    }

    inner class PresenterFieldBinding : PresenterField<RangeOptionsFragment>("presenter", null, RangeOptionsPresenter::class.java) {
        override fun bind(delegate: RangeOptionsFragment, presenter: MvpPresenter<*>?) {
            // The cast expects Moxy to pass a RangeOptionsPresenter, the class given in this
            // field's constructor, and throws on any other type.
            delegate.presenter = presenter as RangeOptionsPresenter
        }

        override fun providePresenter(delegate: RangeOptionsFragment): MvpPresenter<*> =
            delegate.presenter
    }
}
