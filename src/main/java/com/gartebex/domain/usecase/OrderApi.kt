package com.gartebex.domain.usecase

import com.gartebex.model.EstimationsOrder
import h.b.w

/**
 * Network calls for orders, returned as single-value RxJava results.
 */
interface OrderApi {
    fun getOrder(orderId: Long): w<EstimationsOrder>
    fun getOrders(orderIds: List<Long>): w<EstimationsOrder>
    fun getOrderCount(orderId: Long): w<Int?>
}
