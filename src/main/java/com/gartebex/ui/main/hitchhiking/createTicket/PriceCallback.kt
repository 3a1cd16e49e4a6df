/*
 * Forwards a price entered in the price dialog to the presenter, which stores and displays it.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

import java.math.BigDecimal

internal class PriceCallback(private val fragment: HitchhikingCreateTicketFragment) : Function1<BigDecimal, Unit> {

    override fun invoke(price: BigDecimal) {
        fragment.presenter.onPriceChanged(price)
    }
}
