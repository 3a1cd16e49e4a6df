package com.gartebex.domain.usecase

import com.gartebex.dto.CommentBody
import com.gartebex.dto.OptionsBody
import com.gartebex.dto.OrderState
import com.gartebex.dto.ParamsPaymentMethodNetworkModel
import com.gartebex.model.ClientAddress
import com.gartebex.model.CompletedOrder
import com.gartebex.model.ConnectionRef
import com.gartebex.model.RideOrder
import h.b.b
import h.b.w
import java.math.BigDecimal

/**
 * Mixes network calls, which return single-value results, with in-memory session state set and
 * read synchronously: the order list, range, page and tab. getPage returns null when no page is
 * set; getOrderInfoFinished may itself return null.
 */
interface OrderSessionApi {
    fun getPaymentMethods(): w<List<OrderState?>?>
    fun getBalance(userId: Long): w<Long>
    fun deleteDraft(orderId: Long): b?
    fun cancelOrder(orderId: Long): w<Boolean>
    fun updateOrderInfo(orderId: Long, options: OptionsBody): w<Boolean>
    fun getCurrentUserId(): Long
    fun setPaymentMethod(orderId: Long, comment: CommentBody): w<Boolean>
    fun setCurrentOrder(order: ClientAddress)
    fun getChatPath(orderId: Long): w<ConnectionRef>
    fun getOrderInfo(orderId: Long): w<RideOrder?>
    fun getOrderInfoFinished(orderId: Long): w<CompletedOrder?>?
    fun selectOrder(orderId: Long)
    fun loadOrderInfo(orderId: Long): w<RideOrder?>
    fun setOrderStatus(orderId: Long, details: ClientAddress.Details): w<Boolean>
    fun updateRating(orderId: Long, params: ParamsPaymentMethodNetworkModel): w<Boolean>
    fun addTip(orderId: Long, amount: BigDecimal): b?
    fun setOrders(orders: List<ClientAddress?>)
    /**
     * from and to bound a range over the order list set with setOrders.
     */
    fun setRange(from: Int, to: Int)
    fun getOrders(): List<ClientAddress?>
    fun setPage(page: Int)
    fun getPage(): Int?
    fun isFavorite(orderId: Long): w<Boolean>
    fun getNearbyIds(orderId: Long): w<List<Long>>
    fun setRating(orderId: Long, rating: Int): w<Boolean>
    fun setTab(tab: Int)
    fun deleteOrder(orderId: Long): b?
}
