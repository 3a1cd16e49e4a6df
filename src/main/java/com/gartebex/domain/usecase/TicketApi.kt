package com.gartebex.domain.usecase

import com.gartebex.model.ClientAddress
import com.gartebex.model.ShortOrderInfo
import h.b.w

/**
 * getTickets is paged by page number; list elements may be null.
 */
interface TicketApi {
    fun getTickets(page: Int): w<List<ShortOrderInfo?>?>
    fun getActiveOrders(): w<List<ClientAddress?>?>
}
