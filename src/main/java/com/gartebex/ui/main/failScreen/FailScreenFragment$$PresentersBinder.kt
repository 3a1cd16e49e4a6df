/*
 * Connects FailScreenFragment's presenter property to Moxy with one PresenterField. Moxy takes the
 * fragment's presenter from providePresenter and puts the presenter it keeps back with bind.
 */
package com.gartebex.ui.main.failScreen

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Stand-in for the binder moxy-compiler would generate: hands Moxy the presenter that DI set.
class `FailScreenFragment$$PresentersBinder` : PresenterBinder<FailScreenFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in FailScreenFragment>> {
        // Capacity one, to match the single binding.
        val fields = ArrayList<PresenterField<in FailScreenFragment>>(1)
        fields.add(PresenterBinding())
        return fields
    }

    inner class PresenterBinding : PresenterField<FailScreenFragment>("presenter", null, FailScreenPresenter::class.java) {
        override fun bind(o: FailScreenFragment, presenter: MvpPresenter<*>) {
            // A presenter of another class fails the cast with ClassCastException.
            o.presenter = presenter as FailScreenPresenter
        }

        override fun providePresenter(o: FailScreenFragment): MvpPresenter<*> {
            return o.presenter
        }
    }
}
