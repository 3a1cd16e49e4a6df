package com.gartebex.domain.usecase;

import com.gartebex.model.ClientAddress;
import com.gartebex.model.MyAddress;
import com.gartebex.model.PickupPointInfo;
import com.gartebex.model.VisibleRectangle;
import com.gartebex.storage.MyAddressRoomModel;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.List;

/**
 * Saved address and pickup point access. Write operations return nullable completions.
 * saveMyAddressRoomModel takes the storage model, while saveMyAddress takes the domain model.
 */
public interface RouteApi {
    Completable deleteMyAddress(long addressId);
    Single<List<MyAddress>> getMyAddresses();
    /**
     * Only the pickup points within the given visible rectangle are asked for.
     */
    Single<List<PickupPointInfo>> getPickupPoints(VisibleRectangle rectangle);
    /**
     * The saved addresses as ClientAddress values, the type the other address lists use.
     */
    Single<List<ClientAddress>> getMyAddressesForSearch();
    Completable saveMyAddress(MyAddress address);
    Completable saveMyAddressRoomModel(MyAddressRoomModel address);
}

