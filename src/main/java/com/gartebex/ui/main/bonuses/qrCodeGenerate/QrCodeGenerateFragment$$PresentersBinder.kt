/*
 * Connects QrCodeGenerateFragment's presenter field to Moxy through one "presenter" field binding.
 * Bind writes the delivered QrCodeGeneratePresenter into the fragment, and providePresenter
 * returns the fragment's current value.
 */
package com.gartebex.ui.main.bonuses.qrCodeGenerate

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `QrCodeGenerateFragment$$PresentersBinder` : PresenterBinder<QrCodeGenerateFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in QrCodeGenerateFragment>> {
        val fields = ArrayList<PresenterField<in QrCodeGenerateFragment>>(1)
        fields.add(PresenterBinding())
        return fields
    }

    inner class PresenterBinding : PresenterField<QrCodeGenerateFragment>("presenter", null, QrCodeGeneratePresenter::class.java) {
        override fun bind(o: QrCodeGenerateFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type is delivered.
            o.presenter = presenter as QrCodeGeneratePresenter
        }

        override fun providePresenter(o: QrCodeGenerateFragment): MvpPresenter<*> {
            // Reading this lateinit field before bind has set it throws
            // UninitializedPropertyAccessException.
            return o.presenter
        }
    }
}
