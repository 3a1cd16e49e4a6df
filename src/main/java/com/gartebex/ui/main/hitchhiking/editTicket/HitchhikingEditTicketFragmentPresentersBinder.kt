/*
 * Lets Moxy find and fill the presenter of HitchhikingEditTicketFragment through a single field
 * binding. Moxy asks providePresenter for the presenter the fragment already holds only when its
 * store has none for this field, and then calls bind with the presenter it keeps. After the
 * fragment is recreated, bind may therefore overwrite the field with the stored instance.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `HitchhikingEditTicketFragment$$PresentersBinder` : PresenterBinder<HitchhikingEditTicketFragment>() {

    /**
     * Binds the field named "presenter" with no tag, using HitchhikingEditTicketPresenter as the
     * presenter type.
     */
    inner class PresenterFieldBinding : PresenterField<HitchhikingEditTicketFragment>(
        "presenter",
        null,
        HitchhikingEditTicketPresenter::class.java
    ) {
        override fun bind(target: HitchhikingEditTicketFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if Moxy hands over a presenter of another class.
            target.presenter =  presenter as HitchhikingEditTicketPresenter
        }

        override fun providePresenter(target: HitchhikingEditTicketFragment): MvpPresenter<*>?
        {
            return target.presenter
        }

    }

    override fun getPresenterFields(): MutableList<PresenterField<in HitchhikingEditTicketFragment>> {
        // A new list and binding on each call, sized for the one field.
        val presentersList = ArrayList<PresenterField<in HitchhikingEditTicketFragment>>(1)
        presentersList.add(PresenterFieldBinding())
        return presentersList
    }
}
