/*
 * Passes the chosen price to the presenter, which stores and displays it, then closes the price
 * dialog.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import java.math.BigDecimal

internal class PriceSelectionCallback(private val fragment: HitchhikingEditTicketFragment) :
    (BigDecimal) -> Unit {
    override fun invoke(price: BigDecimal) {
        fragment.presenter.setPrice(price)
        fragment.priceDialog.dismiss()
    }
}
