/*
 * Links OrderProcessingFragment's presenter property to Moxy. The binder reports one
 * PresenterField keyed "presenter" for OrderProcessingPresenter. bind stores the presenter Moxy
 * supplies into the fragment's lateinit property, and providePresenter returns that same property.
 */
package com.gartebex.ui.main.orderProcessing

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OrderProcessingFragment$$PresentersBinder` : PresenterBinder<OrderProcessingFragment>() {

    override fun getPresenterFields(): List<PresenterField<in OrderProcessingFragment>> {
        return mutableListOf<PresenterField<in OrderProcessingFragment>>().apply {
            add(PresenterFieldBinding())
        }
    }

    inner class PresenterFieldBinding : PresenterField<OrderProcessingFragment>(
        "presenter",
        null,
        OrderProcessingPresenter::class.java
    ) {
        override fun bind(target: OrderProcessingFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrderProcessingPresenter
        }

        /**
         * Reads the lateinit property, so it throws if called before it is set.
         */
        override fun providePresenter(target: OrderProcessingFragment): MvpPresenter<*> =
            target.presenter
    }
}
