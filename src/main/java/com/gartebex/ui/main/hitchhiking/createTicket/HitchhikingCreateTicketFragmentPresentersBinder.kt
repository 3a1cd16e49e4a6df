/*
 * Binds the presenter for Moxy. getPresenterFields returns a single binding for the fragment's
 * "presenter" field, and Moxy uses it to supply that presenter and assign it.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `HitchhikingCreateTicketFragment$$PresentersBinder` : PresenterBinder<HitchhikingCreateTicketFragment>() {

    inner class PresenterFieldBinding : PresenterField<HitchhikingCreateTicketFragment>(
        "presenter",
        null,
        HitchhikingCreateTicketPresenter::class.java
    ) {
        override fun bind(target: HitchhikingCreateTicketFragment, presenter: MvpPresenter<*>) {
            // Casts the presenter Moxy supplies and stores it in the fragment's lateinit field; a
            // presenter of any other type fails the cast.
            target.presenter =  presenter as HitchhikingCreateTicketPresenter
        }

        override fun providePresenter(target: HitchhikingCreateTicketFragment): MvpPresenter<*>?
        {
            return target.presenter
        }

    }

    override fun getPresenterFields(): MutableList<PresenterField<in HitchhikingCreateTicketFragment>> {
        val presentersList = ArrayList<PresenterField<in HitchhikingCreateTicketFragment>>(1)
        presentersList.add(PresenterFieldBinding())
        return presentersList
    }
}
