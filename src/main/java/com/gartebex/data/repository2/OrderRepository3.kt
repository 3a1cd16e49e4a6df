/*
 * Serves orders that have already been placed. Most methods pass an order id to a
 * DataRepositoryImpl call and map network results into UI models, through ModelMapper or direct
 * constructors. The only local state is currentOrderId, set by selectOrder and read back through
 * getCurrentUserId. The route being edited lives in the list from dataSource.getSavedAddresses.
 * The add, set, move and remove methods change that list in place, and sendRoute uploads it for a
 * given order.
 */
package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.dto.AddressDetails
import com.gartebex.dto.CommentBody
import com.gartebex.dto.OptionsBody
import com.gartebex.dto.OrderState
import com.gartebex.dto.ParamsPaymentMethodNetworkModel
import com.gartebex.geo.ModelMapper
import com.gartebex.model.ClientAddress
import com.gartebex.model.CompletedOrder
import com.gartebex.model.ConnectionRef
import com.gartebex.model.Feedback
import com.gartebex.model.RideOrder
import com.gartebex.model.SurveyQuestion
import com.gartebex.model.TitledCost
import io.reactivex.Completable
import io.reactivex.Single
import java.math.BigDecimal
import java.util.Collections

open class OrderRepository3(
    private val dataSource: DataRepositoryImpl
) : OrderSessionApi, com.gartebex.domain.interactors.OrderInteractor {
    override fun getShortOrders(): Single<List<OrderState>> {
        // An empty list of orders also clears the local database, as a side effect of the
        // successful result.
        return dataSource.getShortOrders().doOnSuccess {
            if (it.isEmpty()) {
                dataSource.clearDatabase()
            }
        }
    }

    override fun getBalance(orderId: Long): Single<Long> {
        return dataSource.getStartWork(orderId)
    }

    override fun sendRoute(orderId: Long): Completable {
        // Sends the whole stored route list as edited by the add, set, move and remove methods.
        return dataSource.updateRoute(orderId, dataSource.getSavedAddresses())
    }

    override fun cancelOrder(orderId: Long): Single<Boolean> {
        return dataSource.cancelOrder(orderId)
    }

    override fun updateOrderInfo(orderId: Long, params: OptionsBody): Single<Boolean> {
        return dataSource.editOrderOptions(orderId, params)
    }

    override fun getCurrentUserId(): Long {
        return currentOrderId
    }

    override fun editOrderComment(
        orderId: Long,
        paramsCommentsNetworkModel: CommentBody
    ): Single<Boolean> {
        return dataSource.editOrderComments(
            orderId = orderId,
            paramsCommentsNetworkModel = paramsCommentsNetworkModel
        )
    }

    override fun addRouteAddress(addresses: ClientAddress) {
        dataSource.getSavedAddresses().add(addresses)
    }

    override fun getChatPath(orderId: Long): Single<ConnectionRef> {
        // A null connectionPath throws inside map, so the Single ends with an error instead of a
        // value.
        return dataSource.getChatPath(orderId).map {
            ConnectionRef(
                it.connectionPath!!
            )
        }
    }

    override fun getOrderInfo(orderId: Long): Single<RideOrder> {
        return dataSource.getOrder(orderId).map {
            ModelMapper.toUiOrder(it)
        }
    }

    override fun getOrderInfoFinished(orderId: Long): Single<CompletedOrder> {
        return dataSource.getOrderFinished(orderId).map {
            // Any !! field that is null, including route and check, fails the Single the same way.
            // Route items become UI bookings and check lines become TitledCost pairs.
            CompletedOrder(
                it.completionDate!!,
                ArrayList(it.route!!.map { ModelMapper.toUiBooking(it) }),
                it.comment,
                ArrayList(it.check!!.map { TitledCost(it.title!!, it.cost!!) }),
                it.total!!,
                it.usedBonuses!!,
                it.toPay!!
            )
        }
    }

    override fun selectOrder(orderId: Long) {
        // The id kept here is what getCurrentUserId returns.
        currentOrderId = orderId
    }

    override fun loadOrderInfo(orderId: Long): Single<RideOrder> {
        return dataSource.getOrder(orderId).map {
            ModelMapper.toUiOrder(it)
        }
    }

    override fun editSubmissionDetails(
        orderId: Long,
        addressDetails: ClientAddress.Details
    ): Single<Boolean> {
        // Blank entries are sent as null, so an entrance of "  " is not sent as text; null inputs
        // stay null.
        return dataSource.editSubmissionDetails(
            orderId, AddressDetails(
                addressDetails.entrance?.takeIf { it.isNotBlank() },
                addressDetails.flat?.takeIf { it.isNotBlank() },
                addressDetails.comment?.takeIf { it.isNotBlank() }
            )
        )
    }

    override fun editPaymentMethod(
        orderId: Long,
        editPaymentMethod: ParamsPaymentMethodNetworkModel
    ): Single<Boolean> {
        return dataSource.editPaymentMethod(orderId, editPaymentMethod)
    }

    override fun setFixedPrice(orderId: Long, newPrice: BigDecimal): Completable {
        return dataSource.updateOrderFixAmount(orderId, newPrice)
    }

    override fun setRouteAddresses(addresses: List<ClientAddress>) {
        // The given list is copied before the stored list is cleared, so the list returned by
        // getRouteAddresses may be passed back.
        val copy = ArrayList(addresses)
        dataSource.getSavedAddresses().clear()
        dataSource.getSavedAddresses().addAll(copy)
    }

    /**
     * Moves one element by adjacent swaps: from 1 to 3 on [A, B, C, D] gives [A, C, B, D], then
     * [A, C, D, B].
     */
    override fun moveRouteAddress(fromIndex: Int, toIndex: Int) {
        if (fromIndex < toIndex) {
            for (i in fromIndex until toIndex) {
                Collections.swap(dataSource.getSavedAddresses(), i, i + 1)
            }
        } else {
            for (i in fromIndex downTo toIndex + 1) {
                Collections.swap(dataSource.getSavedAddresses(), i, i - 1)
            }
        }
    }

    override fun getRouteAddresses(): MutableList<ClientAddress> {
        // Callers get the dataSource list, not a copy made here, so their changes reach sendRoute.
        return dataSource.getSavedAddresses()
    }

    override fun setRating(rating: Int) {
        dataSource.setRate(rating)
    }

    override fun getRating(): Int? {
        return dataSource.getRate()
    }

    override fun confirmComing(orderId: Long): Single<Boolean> {
        return dataSource.confirmComing(orderId)
    }

    override fun getChatNotificationIds(orderId: Long): Single<List<Long>> {
        return dataSource.getChatIds(orderId)
    }

    override fun setProlongation(orderId: Long, minutes: Int): Single<Boolean> {
        return dataSource.setProlongation(orderId, minutes)
    }

    override fun removeRouteAddressAt(index: Int) {
        // An index outside the list throws IndexOutOfBoundsException from the list.
        dataSource.getSavedAddresses().removeAt(index)
    }

    override fun clearChatNotification(orderId: Long): Completable {
        return dataSource.deleteByOrderId(orderId)
    }


    /**
     * Starts at 0 until selectOrder sets it; this class does not persist it.
     */
    private var currentOrderId = 0L

    /**
     * Both feedback calls forward straight to dataSource; the question list is requested for the
     * given rating.
     */
    fun getFeedbackQuestions(rating: Int): Single<List<SurveyQuestion>> {
        return dataSource.getFeedbackQuestions(rating)
    }

    fun sendFeedback(orderId: Long, feedback: Feedback): Completable {
        return dataSource.sendFeedback(orderId, feedback)
    }
}
