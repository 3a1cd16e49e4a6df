/*
 * Declares route calls for listing routes and favorite routes, searching pickup points inside a
 * visible rectangle, and saving, updating and deleting routes. Reads return Single lists that may
 * be null or contain nulls. Writes return nullable Completables.
 */
package com.gartebex.domain.usecase

import com.gartebex.model.ClientAddress
import com.gartebex.model.MyAddress
import com.gartebex.model.PickupPointInfo
import com.gartebex.model.VisibleRectangle
import com.gartebex.storage.MyAddressRoomModel
import io.reactivex.Completable
import io.reactivex.Single

interface RouteApi {
    fun deleteRoute(routeId: Long): Completable?
    fun getRoutes(): Single<List<MyAddress?>?>
    fun searchRoutes(rectangle: VisibleRectangle): Single<List<PickupPointInfo?>?>
    fun getFavoriteRoutes(): Single<List<ClientAddress?>?>
    fun saveRoute(address: MyAddress): Completable?
    fun updateRoute(address: MyAddressRoomModel): Completable?
}
