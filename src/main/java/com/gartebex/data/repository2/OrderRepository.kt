package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.TicketApi
import com.gartebex.geo.ModelMapper
import com.gartebex.model.ClientAddress
import com.gartebex.model.ShortOrderInfo
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * TicketApi implementation for the order history.
 */
class OrderRepository(
    private val generalDataSource: DataRepositoryImpl
) : TicketApi, com.gartebex.domain.interactors.HistoryInteractor {

    // Fetch a page of order history; null when the data source has none to offer
    override fun getOrderHistory(categoryId: Int): Single<List<ShortOrderInfo>>? {
        // A null from the data source passes through as null, so callers must handle a missing
        // Single as well as an empty list.
        return generalDataSource.getOrderHistory(categoryId)
            ?.delay(100, TimeUnit.MILLISECONDS)
            ?.map { historyNetworkModelList -> historyNetworkModelList.map { ModelMapper.toUiOffer(it) } }
    }

    // Retrieve the order history addresses
    override fun getOrderHistoryAddresses(): Single<List<ClientAddress>> {
        // Only each entry's address is kept; other order fields are dropped.
        return generalDataSource.getOrderHistoryAddresses()
            .map { clientAddressList -> clientAddressList.map { ClientAddress(ModelMapper.toUiPlace(it.address)) } }
    }

}
