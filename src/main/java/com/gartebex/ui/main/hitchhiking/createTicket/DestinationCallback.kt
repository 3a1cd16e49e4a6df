/*
 * Passes each typed destination search text to the presenter, which starts a debounced suggestion
 * search.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

internal class DestinationCallback(private val fragment: HitchhikingCreateTicketFragment) : (String) -> Unit {

    override fun invoke(addressDestinationPattern: String) {
        fragment.presenter.onDestinationQueryChanged(addressDestinationPattern)
    }
}
