package com.gartebex.domain.usecase

import com.gartebex.dto.NewOrderBody
import com.gartebex.model.NamedEntry
import com.gartebex.model.RequestDriversTicketsParams
import com.gartebex.model.RideOffer
import com.gartebex.model.RideSummary
import com.gartebex.model.TimestampHolder
import com.gartebex.model.TripDraft
import com.gartebex.model.TripRequest2
import h.b.b
import h.b.w

/**
 * Hitchhike ride operations. Paged queries use lastId as a cursor with a limit, where a null
 * lastId starts from the beginning. Deletes and edits return nullable completion results, while
 * reads return single-value results.
 */
interface HitchhikeApi {
    fun getDriverTicket(ticketId: Long, driverId: Long): w<RideOffer>
    fun editHitchhikeOrder(orderId: Long, body: NewOrderBody): b?
    fun getHitchhikeOrders(query: String?, lastId: Long?, limit: Int): w<List<NamedEntry>>
    fun deleteHitchhikeOrder(orderId: Long): b?
    fun filterHitchhikeOrders(params: RequestDriversTicketsParams): w<List<RideSummary>>
    fun getClientTickets(): w<List<TripDraft>>
    fun createHitchhikeOrder(body: NewOrderBody): w<TimestampHolder>
    fun getHitchhikeStatus(): w<Boolean>
    fun getHistoryTickets(lastId: Long?, limit: Int?): w<List<TripRequest2>>
    fun deleteHitchhikeHistoryOrder(orderId: Long): b?
}
