/*
 * Gives Moxy one PresenterField for BaseServiceNotSupportedOverlayFragment. Moxy reads the
 * fragment's own presenter through providePresenter and puts the presenter it keeps back through
 * bind, so the fragment and Moxy hold the same object.
 */
package com.gartebex.ui.common.serviceNotSupported

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Stand-in for the binder moxy-compiler would generate: hands Moxy the presenter that DI set.
class `BaseServiceNotSupportedOverlayFragment$$PresentersBinder` : PresenterBinder<BaseServiceNotSupportedOverlayFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BaseServiceNotSupportedOverlayFragment>> {
        // Sized for the single binding, since the fragment has one presenter field.
        val fields = ArrayList<PresenterField<in BaseServiceNotSupportedOverlayFragment>>(1)
        fields.add(PresenterBinding())
        return fields
    }

    inner class PresenterBinding : PresenterField<BaseServiceNotSupportedOverlayFragment>("presenter", null, ServiceNotSupportedPresenter::class.java) {
        override fun bind(o: BaseServiceNotSupportedOverlayFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over a presenter of any other
            // class.
            o.presenter = presenter as ServiceNotSupportedPresenter
        }

        override fun providePresenter(o: BaseServiceNotSupportedOverlayFragment): MvpPresenter<*> {
            return o.presenter
        }
    }
}
