/*
 * Links ConfirmRegistrationFragment's presenter property to Moxy through a single PresenterField.
 * providePresenter gives Moxy the fragment's presenter, and bind sets the property to the
 * presenter Moxy keeps.
 */
package com.gartebex.ui.main.confirmRegistration

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Stand-in for the binder moxy-compiler would generate: hands Moxy the presenter that DI set.
class `ConfirmRegistrationFragment$$PresentersBinder` : PresenterBinder<ConfirmRegistrationFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ConfirmRegistrationFragment>> {
        // Sized for the one binding the fragment has.
        val fields = ArrayList<PresenterField<in ConfirmRegistrationFragment>>(1)
        fields.add(PresenterBinding())
        return fields
    }

    inner class PresenterBinding : PresenterField<ConfirmRegistrationFragment>("presenter", null, ConfirmRegistrationPresenter::class.java) {
        override fun bind(o: ConfirmRegistrationFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the presenter is not a ConfirmRegistrationPresenter.
            o.presenter = presenter as ConfirmRegistrationPresenter
        }

        override fun providePresenter(o: ConfirmRegistrationFragment): MvpPresenter<*> {
            return o.presenter
        }
    }
}
