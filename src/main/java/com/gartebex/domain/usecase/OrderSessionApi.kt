/*
 * Declares calls for an order session. Remote-style operations keyed by orderId (info, cancel,
 * status, rating, tip, payment method, chat path, nearby ids) return RxJava Single values or
 * nullable Completables. Selection state, such as the current order, order list, page, range and
 * tab, is set and read through plain methods that return no stream.
 */
package com.gartebex.domain.usecase

import com.gartebex.dto.CommentBody
import com.gartebex.dto.OptionsBody
import com.gartebex.dto.OrderState
import com.gartebex.dto.ParamsPaymentMethodNetworkModel
import com.gartebex.model.ClientAddress
import com.gartebex.model.CompletedOrder
import com.gartebex.model.ConnectionRef
import com.gartebex.model.RideOrder
import io.reactivex.Completable
import io.reactivex.Single
import java.math.BigDecimal

interface OrderSessionApi {
    fun getPaymentMethods(): Single<List<OrderState?>?>
    fun getBalance(userId: Long): Single<Long>
    fun deleteDraft(orderId: Long): Completable?
    fun cancelOrder(orderId: Long): Single<Boolean>
    fun updateOrderInfo(orderId: Long, options: OptionsBody): Single<Boolean>
    fun getCurrentUserId(): Long
    fun setPaymentMethod(orderId: Long, comment: CommentBody): Single<Boolean>
    fun setCurrentOrder(order: ClientAddress)
    fun getChatPath(orderId: Long): Single<ConnectionRef>
    /**
     * getOrderInfo and loadOrderInfo share a signature, and the interface alone does not tell them
     * apart.
     */
    fun getOrderInfo(orderId: Long): Single<RideOrder?>
    /**
     * Both the Single and the value it carries are nullable, so callers must check for null twice.
     */
    fun getOrderInfoFinished(orderId: Long): Single<CompletedOrder?>?
    fun selectOrder(orderId: Long)
    fun loadOrderInfo(orderId: Long): Single<RideOrder?>
    fun setOrderStatus(orderId: Long, details: ClientAddress.Details): Single<Boolean>
    fun updateRating(orderId: Long, params: ParamsPaymentMethodNetworkModel): Single<Boolean>
    fun addTip(orderId: Long, amount: BigDecimal): Completable?
    fun setOrders(orders: List<ClientAddress?>)
    fun setRange(from: Int, to: Int)
    fun getOrders(): List<ClientAddress?>
    fun setPage(page: Int)
    fun getPage(): Int?
    fun isFavorite(orderId: Long): Single<Boolean>
    fun getNearbyIds(orderId: Long): Single<List<Long>>
    fun setRating(orderId: Long, rating: Int): Single<Boolean>
    fun setTab(tab: Int)
    fun deleteOrder(orderId: Long): Completable?
}
