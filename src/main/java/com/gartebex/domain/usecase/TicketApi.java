package com.gartebex.domain.usecase;

import com.gartebex.model.ClientAddress;
import com.gartebex.model.ShortOrderInfo;
import io.reactivex.Single;
import java.util.List;

/**
 * getOrderHistory is paged by page number; list elements may be null.
 */
public interface TicketApi {
    /**
     * page counts pages, unlike getTransactions, which takes an offset.
     */
    Single<List<ShortOrderInfo>> getOrderHistory(int page);
    Single<List<ClientAddress>> getOrderHistoryAddresses();
}

