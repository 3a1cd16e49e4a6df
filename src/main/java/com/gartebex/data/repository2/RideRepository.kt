/*
 * Forwards ride route lookups, keyed by account id, and driver call requests, keyed by order id,
 * to the data repository without mapping either result.
 */
package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.dto.DistancePathNetworkModel
import io.reactivex.Single

open class RideRepository(private val generalDataSource: DataRepositoryImpl) {

    fun getRideDetails(accountId: Long): Single<DistancePathNetworkModel> = generalDataSource.getOrderRoute(accountId)

    fun requestDriverCall(orderId: Long) = generalDataSource.requestDriverCall(orderId)
}
