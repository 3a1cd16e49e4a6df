/*
 * Declares ticket loading by page number and active order loading, both returned as Single
 * nullable lists.
 */
package com.gartebex.domain.usecase

import com.gartebex.model.ClientAddress
import com.gartebex.model.ShortOrderInfo
import io.reactivex.Single

interface TicketApi {
    fun getTickets(page: Int): Single<List<ShortOrderInfo?>?>
    fun getActiveOrders(): Single<List<ClientAddress?>?>
}
