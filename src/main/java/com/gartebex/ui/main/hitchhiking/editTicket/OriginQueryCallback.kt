/*
 * Forwards each origin search text to the presenter, which restarts the search at page 0.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

internal class OriginQueryCallback(private val fragment: HitchhikingEditTicketFragment) :
    (String) -> Unit {
    override fun invoke(addressOriginPattern: String) {
        fragment.presenter.searchOrigin(addressOriginPattern)
    }
}
