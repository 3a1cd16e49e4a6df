package com.gartebex.domain.usecase

import com.gartebex.model.ClientAddress
import com.gartebex.model.MyAddress
import com.gartebex.model.PickupPointInfo
import com.gartebex.model.VisibleRectangle
import com.gartebex.storage.MyAddressRoomModel
import h.b.b
import h.b.w

/**
 * Saved route access. Write operations return nullable completions. updateRoute takes the storage
 * model, while saveRoute takes the domain model.
 */
interface RouteApi {
    fun deleteRoute(routeId: Long): b?
    fun getRoutes(): w<List<MyAddress?>?>
    fun searchRoutes(rectangle: VisibleRectangle): w<List<PickupPointInfo?>?>
    fun getFavoriteRoutes(): w<List<ClientAddress?>?>
    fun saveRoute(address: MyAddress): b?
    fun updateRoute(address: MyAddressRoomModel): b?
}
