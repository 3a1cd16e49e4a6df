/*
 * Opens HitchhikingCreateTicketFragment and passes the given PlaceDetails as a Parcelable under
 * "dataForCreateTickets". The constructor argument is non-null, so the fragment always receives a
 * Bundle containing it.
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.model.PlaceDetails
import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class HitchhikingCreateTicketScreen(private val hitchhikeFilterFieldForCreateTicket:PlaceDetails):SupportAppScreen() {
    override fun getFragment(): Fragment {
        return HitchhikingCreateTicketFragment().apply {
            arguments = Bundle().apply {
                putParcelable("dataForCreateTickets",hitchhikeFilterFieldForCreateTicket)
            }
        }
    }
}
