/*
 * Moxy binder for the fragment's single presenter field. It returns one field binding, which
 * assigns the injected OrderProlongationPresenter to the fragment's presenter property and hands
 * that property back when Moxy asks for it.
 */
package com.gartebex.ui.main.orderProlongation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `OrderProlongationFragment$$PresentersBinder` : PresenterBinder<OrderProlongationFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in OrderProlongationFragment>> {
        val presenterBinders = ArrayList<PresenterField<in OrderProlongationFragment>>(1)

        presenterBinders.add(PresenterFieldBinding())

        return presenterBinders
    }

    open inner class PresenterFieldBinding : PresenterField<OrderProlongationFragment>("presenter", null, OrderProlongationPresenter::class.java) {
        override fun bind(delegate: OrderProlongationFragment, presenter: MvpPresenter<*>): Unit {
            // Throws ClassCastException if Moxy passes a presenter of another type.
            delegate.presenter = presenter as OrderProlongationPresenter
        }

        override fun providePresenter(delegate: OrderProlongationFragment): MvpPresenter<*> {
            return delegate.presenter
        }
    }
}
