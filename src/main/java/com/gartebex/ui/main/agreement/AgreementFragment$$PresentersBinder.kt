/*
 * Connects AgreementFragment's presenter field to Moxy through a single "presenter" field binding.
 * Bind stores the delivered AgreementPresenter into the fragment, and providePresenter hands back
 * whatever the fragment currently holds.
 */
package com.gartebex.ui.main.agreement

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AgreementFragment$$PresentersBinder` : PresenterBinder<AgreementFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in AgreementFragment>> {
        val fields = ArrayList<PresenterField<in AgreementFragment>>(1)
        fields.add(PresenterBinding())
        return fields
    }

    inner class PresenterBinding : PresenterField<AgreementFragment>("presenter", null, AgreementPresenter::class.java) {
        override fun bind(o: AgreementFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of any other type is delivered.
            o.presenter = presenter as AgreementPresenter
        }

        override fun providePresenter(o: AgreementFragment): MvpPresenter<*> {
            // Reading the lateinit field before bind has run throws
            // UninitializedPropertyAccessException.
            return o.presenter
        }
    }
}
