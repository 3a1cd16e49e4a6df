/*
 * Opens HitchhikingEditTicketFragment and passes the TripRequest being edited as a Parcelable
 * under "dataForEditTickets". The argument is required, so a Bundle is always attached.
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.model.TripRequest
import com.gartebex.ui.main.hitchhiking.editTicket.HitchhikingEditTicketFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class HitchhikingEditTicketScreen(private val ticketModel: TripRequest):SupportAppScreen() {
    override fun getFragment(): Fragment {
        return HitchhikingEditTicketFragment().apply {
            arguments = Bundle().apply {
                putParcelable("dataForEditTickets",ticketModel)
            }
        }
    }
}
