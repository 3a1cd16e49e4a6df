/*
 * Tells Moxy about OrderWaitingFragment's single presenter field: bind casts the presenter Moxy
 * supplies to OrderWaitingPresenter and stores it in the fragment, and providePresenter reads that
 * field back.
 */
package com.gartebex.ui.main.orderWaitingScreen

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder that hands the framework the presenter field of OrderWaitingFragment.
 */
class `OrderWaitingFragment$$PresentersBinder` : PresenterBinder<OrderWaitingFragment>() {
    override fun getPresenterFields(): List<PresenterField<in OrderWaitingFragment>> = listOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<OrderWaitingFragment>("presenter", null, OrderWaitingPresenter::class.java) {
        override fun bind(target: OrderWaitingFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other class fails this cast with ClassCastException.
            target.presenter = presenter as OrderWaitingPresenter
        }

        override fun providePresenter(target: OrderWaitingFragment): MvpPresenter<*> = target.presenter
    }
}
