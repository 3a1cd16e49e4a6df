/*
 * Extends HitchhikingApi with hitchhike order calls: creating, editing and deleting orders, paging
 * history tickets, and searching addresses by query with lastId and limit parameters. Results come
 * back as RxJava Single values or nullable Completables.
 */
package com.gartebex.domain.usecase

import com.gartebex.dto.NewOrderBody
import com.gartebex.model.NamedEntry
import com.gartebex.model.RequestDriversTicketsParams
import com.gartebex.model.RideOffer
import com.gartebex.model.RideSummary
import com.gartebex.model.TimestampHolder
import com.gartebex.model.TripDraft
import com.gartebex.model.TripRequest2
import io.reactivex.Completable
import io.reactivex.Single

interface HitchhikeApi : HitchhikingApi {
    fun editHitchhikeOrder(orderId: Long, body: NewOrderBody): Completable?
    fun searchHitchhikeAddresses(query: String?, lastId: Long?, limit: Int): Single<List<NamedEntry>>
    /**
     * Default method that only forwards its three arguments unchanged to searchHitchhikeAddresses.
     */
    fun getAddresses(query: String?, lastId: Long?, limit: Int) = searchHitchhikeAddresses(query, lastId, limit)
    fun deleteHitchhikeOrder(orderId: Long): Completable?
    fun createHitchhikeOrder(body: NewOrderBody): Single<TimestampHolder>
    fun getHistoryTickets(lastId: Long?, limit: Int?): Single<List<TripRequest2>>
    fun deleteHitchhikeHistoryOrder(orderId: Long): Completable?
}
