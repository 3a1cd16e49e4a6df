package com.gartebex.domain.usecase

import com.gartebex.model.EstimationsOrder
import io.reactivex.Single

/**
 * Network calls for orders, returned as single-value RxJava results.
 */
interface OrderApi {
    fun getOrder(orderId: Long): Single<EstimationsOrder>
    fun getOrders(orderIds: List<Long>): Single<EstimationsOrder>
    fun getOrderCount(orderId: Long): Single<Int>
}
