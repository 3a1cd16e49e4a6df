/*
 * Forwards each destination search text to the presenter, which starts a fresh first-page search.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

internal class DestinationQueryCallback(private val fragment: HitchhikingEditTicketFragment) :
    (String) -> Unit {
    override fun invoke(addressDestinationPattern: String) {
        fragment.presenter.searchDestination(addressDestinationPattern)
    }
}
