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
 * Saved route access. Write operations return nullable completions. updateRoute takes the storage
 * model, while saveRoute takes the domain model.
 */
public interface RouteApi {
    Completable deleteRoute(long routeId);
    Single<List<MyAddress>> getRoutes();
    Single<List<PickupPointInfo>> searchRoutes(VisibleRectangle rectangle);
    Single<List<ClientAddress>> getFavoriteRoutes();
    Completable saveRoute(MyAddress address);
    Completable updateRoute(MyAddressRoomModel address);
}

