/*
 * Passes each typed origin search text to the presenter, which starts a debounced suggestion
 * search.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

internal class OriginCallback(private val fragment: HitchhikingCreateTicketFragment) : (String) -> Unit {

    override fun invoke(addressOriginPattern: String) {
        fragment.presenter.onOriginQueryChanged(addressOriginPattern)
    }
}
