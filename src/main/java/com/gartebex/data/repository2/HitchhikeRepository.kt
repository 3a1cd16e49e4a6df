/*
 * Adapts the data source's hitchhiking calls into domain models for the hitchhike API and the
 * interactor. Each read maps every DTO in the list to a domain object inside Rx map. The required
 * fields use !!, so a null origin, destination, date, cost, car or driver field throws inside map.
 * RxJava then delivers that exception as the Single's error instead of throwing it to the caller.
 * The delete and edit calls pass the data source Completable through unchanged, and creating an
 * order keeps only the returned id in a TimestampHolder.
 */
package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.HitchhikeApi
import com.gartebex.dto.NewOrderBody
import com.gartebex.model.ContactInfo
import com.gartebex.model.NamedEntry
import com.gartebex.model.RequestDriversTicketsParams
import com.gartebex.model.RideOffer
import com.gartebex.model.RideSummary
import com.gartebex.model.TimestampHolder
import com.gartebex.model.TripDraft
import com.gartebex.model.TripRequest2
import com.gartebex.model.VehicleInfo
import io.reactivex.Completable
import io.reactivex.Single

/**
 * This class holds no state of its own, and every call goes straight to generalDataSource. It
 * implements both HitchhikeApi and HitchhikingInteractor, so the same instance can serve either
 * role.
 */
class HitchhikeRepository(
    private val generalDataSource: DataRepositoryImpl
) : HitchhikeApi, com.gartebex.domain.interactors.HitchhikingInteractor {

    // Hitchhike feature status (available flag)
    override fun getHitchhikeStatus(): Single<Boolean> =
        generalDataSource.getHitchhikeStatus().map { it.available }

    // Client tickets
    override fun getClientTickets(): Single<List<TripDraft>> =
        generalDataSource.getClientTickets().map { clientTickets ->
            clientTickets.map { o ->
                TripDraft(
                    id = o.id,
                    clientId = o.originId,
                    origin = o.origin!!,
                    driverId = o.destinationId,
                    destination = o.destination!!,
                    desiredDateTime = o.desiredDateTime!!,
                    cost = o.cost!!,
                    comment = o.comment
                )
            }
        }

    // History tickets
    override fun getHistoryTickets(ticketsCount: Long?, days: Int?): Single<List<TripRequest2>> =
        generalDataSource.getHistoryTickets(ticketsCount, days).map { historyTickets ->
            historyTickets.map { r ->
                TripRequest2(
                    id = r.id,
                    clientId = r.ticketId,
                    driverId = r.originId,
                    origin = r.origin!!,
                    durationMinutes = r.destinationId,
                    destination = r.destination!!,
                    desiredDateTime = r.desiredDateTime!!,
                    cost = r.cost!!,
                    comment = r.comment
                )
            }
        }

    // Hitchhiker addresses search
    override fun searchHitchhikeAddresses(pattern: String?, parentId: Long?, limit: Int): Single<List<NamedEntry>> =
        generalDataSource.searchHitchhikeAddresses(pattern.orEmpty(), parentId, limit).map { hitchHikerAddresses ->
            hitchHikerAddresses.map { NamedEntry(it.id, it.name!!, it.parentName) }
        }

    // Driver tickets filter
    override fun filterHitchhikeOrders(requestDriversTicketsParams: RequestDriversTicketsParams): Single<List<RideSummary>> =
        generalDataSource.getDriverShortTickets(requestDriversTicketsParams).map { driverShortTickets ->
            driverShortTickets.map { t ->
                RideSummary(
                    id = t.id,
                    driverId = t.driverId,
                    origin = t.origin!!,
                    destination = t.destination!!,
                    desiredDateTime = t.desiredDateTime!!,
                    cost = t.cost!!,
                    comment = t.comment,
                    carInfo = VehicleInfo(t.carInfo!!.brand!!, t.carInfo!!.model!!)
                )
            }
        }

    // Create order (hitch)
    override fun createHitchhikeOrder(params: NewOrderBody): Single<TimestampHolder> =
        generalDataSource.createHitchhikeOrder(params).map { o ->
            TimestampHolder(o.id)
        }

    // Driver ticket detail
    override fun getDriverTicket(id: Long, driverId: Long): Single<RideOffer> =
        generalDataSource.getDriverTicket(driverId, id).map { t ->
            RideOffer(
                id = t.id,
                driver = ContactInfo(
                    id = t.driver!!.id,
                    firstName = t.driver!!.firstName!!,
                    middleName = t.driver!!.middleName,
                    lastName = t.driver!!.lastName!!,
                    phone = t.driver!!.phone!!
                ),
                origin = t.origin!!,
                destination = t.destination!!,
                desiredDateTime = t.desiredDateTime!!,
                cost = t.cost!!,
                details = t.comment,
                carInfo = VehicleInfo(t.car!!.brand!!, t.car!!.model!!)
            )
        }

    // Delete history order
    override fun deleteHitchhikeHistoryOrder(id: Long): Completable =
        generalDataSource.deleteHitchhikeHistoryOrder(id)

    // Delete order
    override fun deleteHitchhikeOrder(id: Long): Completable =
        generalDataSource.deleteHitchhikeOrder(id)

    /**
     * This delegates to searchHitchhikeAddresses and forwards offset in the parentId position. It
     * therefore shares the same mapping: a null query is sent as an empty pattern, and an entry
     * with a null name fails the Single.
     */
    override fun findAddresses(query: String?, offset: Long?, limit: Int) = searchHitchhikeAddresses(query, offset, limit)

    // Edit order
    override fun editHitchhikeOrder(id: Long, params: NewOrderBody): Completable =
        generalDataSource.updateOrder(id, params)

}
