/*
 * Links the fragment's presenter field to Moxy through a single binding for the field named
 * "presenter" of type OrderCompletionPresenter. bind stores the instance Moxy supplies into that
 * field, and providePresenter returns the field's current value.
 */
package com.gartebex.ui.main.orderCompletion

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OrderCompletionFragment$$PresentersBinder` : PresenterBinder<OrderCompletionFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in OrderCompletionFragment>> =
        mutableListOf(PresenterBinding())


    inner class PresenterBinding : PresenterField<OrderCompletionFragment>(
        "presenter",
        null,
        OrderCompletionPresenter::class.java
    ) {
        override fun bind(target: OrderCompletionFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrderCompletionPresenter
        }

        override fun providePresenter(target: OrderCompletionFragment): MvpPresenter<*> {
            return target.presenter
        }

    }
}
