package com.gartebex.domain.usecase;

import com.gartebex.model.NamedEntry;
import com.gartebex.model.RequestDriversTicketsParams;
import com.gartebex.model.RideOffer;
import com.gartebex.model.RideSummary;
import com.gartebex.model.TripDraft;
import io.reactivex.Single;
import java.util.List;

/**
 * The hitchhiking reads that the filter and menu screens use. Declared in Java so that callers may
 * read the getters as properties as well.
 */
public interface HitchhikingApi {
    Single<List<TripDraft>> getClientTickets();
    Single<Boolean> getHitchhikeStatus();
    /**
     * offset is a boxed Long, so callers may pass null. limit is a primitive and cannot be null.
     */
    Single<List<NamedEntry>> findAddresses(String query, Long offset, int limit);
    Single<List<RideSummary>> filterHitchhikeOrders(RequestDriversTicketsParams params);
    Single<RideOffer> getDriverTicket(long ticketId, long driverId);
}
