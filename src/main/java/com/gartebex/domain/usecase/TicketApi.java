package com.gartebex.domain.usecase;

import com.gartebex.model.ClientAddress;
import com.gartebex.model.ShortOrderInfo;
import io.reactivex.Single;
import java.util.List;

/**
 * getTickets is paged by page number; list elements may be null.
 */
public interface TicketApi {
    Single<List<ShortOrderInfo>> getTickets(int page);
    Single<List<ClientAddress>> getActiveOrders();
}

