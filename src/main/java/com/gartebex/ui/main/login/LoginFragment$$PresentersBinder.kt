/*
 * Gives Moxy one binding for LoginFragment's presenter field. providePresenter offers the
 * fragment's current presenter when Moxy stores none, and bind writes the kept presenter back into
 * the field.
 */
package com.gartebex.ui.main.login

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Stand-in for the binder moxy-compiler would generate: hands Moxy the presenter that DI set.
class `LoginFragment$$PresentersBinder` : PresenterBinder<LoginFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in LoginFragment>> {
        val fields = ArrayList<PresenterField<in LoginFragment>>(1)
        fields.add(PresenterBinding())
        return fields
    }

    inner class PresenterBinding : PresenterField<LoginFragment>("presenter", null, LoginPresenter::class.java) {
        override fun bind(o: LoginFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other class makes this cast throw.
            o.presenter = presenter as LoginPresenter
        }

        /**
         * Reads the field directly, so it must already hold a presenter.
         */
        override fun providePresenter(o: LoginFragment): MvpPresenter<*> {
            return o.presenter
        }
    }
}
