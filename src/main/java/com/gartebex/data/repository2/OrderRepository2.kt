/*
 * Serves saved addresses and pickup points for RouteApi and AddressInteractor, with the injected
 * DataRepositoryImpl doing all storage and network work. Saved addresses come back as
 * MyAddressRoomModel rows and are mapped two ways. The address list gets full MyAddress objects,
 * while search gets ClientAddress entries in which the saved name becomes an alias. Saving
 * converts a MyAddress back into a room model. Pickup points inside a visible rectangle are mapped
 * to PickupPointInfo with an optional discount.
 */
package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.RouteApi
import com.gartebex.model.ClientAddress
import com.gartebex.model.MyAddress
import com.gartebex.model.VisibleRectangle
import com.gartebex.storage.MyAddressRoomModel
import com.gartebex.model.PickupPointInfo
import com.gartebex.model.PointDiscount
import com.gartebex.geo.ModelMapper
import com.gartebex.dto.PointDiscountNetworkModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

class OrderRepository2(private val generalDataSource: DataRepositoryImpl) : RouteApi, com.gartebex.domain.interactors.AddressInteractor {

    override fun getMyAddresses(): Single<List<MyAddress>> {
        return generalDataSource.getMyAddresses().map(SavedAddressListMapper)
    }

    override fun getMyAddressesForSearch(): Single<List<ClientAddress>> =
        generalDataSource.getMyAddresses().map(SavedAddressSearchMapper)

    override fun getPickupPoints(mapRectangle: VisibleRectangle): Single<List<PickupPointInfo>> {
        return generalDataSource.getPickupPoints(mapRectangle).map(MapPointMapper)
    }

    /**
     * This mapping is the inverse of SavedAddressListMapper: roomId to id, flat to numberFlat,
     * entrance to numberFrontDoor. A field added to one side must be added to the other, or it is
     * lost on a save-and-reload round trip.
     */
    override fun saveMyAddress(myAddress: MyAddress): Completable {
        return MyAddressRoomModel(
            id = myAddress.roomId,
            name = myAddress.name,
            address = ModelMapper.toNetworkPlace(myAddress.clientAddress.address),
            numberFlat = myAddress.clientAddress.details.flat,
            numberFrontDoor = myAddress.clientAddress.details.entrance,
            comment = myAddress.clientAddress.details.comment,
            pickupPointId = myAddress.clientAddress.pickupPointId
        )
        .let { model ->
            generalDataSource.saveMyAddress(model)
        }
    }

    /**
     * Stores an already built room model without any conversion.
     */
    override fun saveMyAddressRoomModel(myAddress: MyAddressRoomModel): Completable {
        return generalDataSource.saveMyAddress(myAddress)
    }

    override fun deleteMyAddress(addressId: Long): Completable {
        return generalDataSource.deleteMyAddress(addressId)
    }

    /**
     * Keeps the room id and pickupPointId so a listed address can be saved back through
     * saveMyAddress with the same identity fields.
     */
    private object SavedAddressListMapper : Function<List<MyAddressRoomModel>, List<MyAddress>> {
        override fun apply(myAddresses: List<MyAddressRoomModel>): List<MyAddress> {
            return myAddresses.map { address ->
                MyAddress(
                    roomId = address.id,
                    name = address.name,
                    clientAddress = ClientAddress(
                        address = ModelMapper.toUiPlace(address.address),
                        pickupPointId = address.pickupPointId,
                        details = ClientAddress.Details(
                            entrance = address.numberFrontDoor,
                            flat = address.numberFlat,
                            comment = address.comment
                        )
                    )
                )
            }
        }
    }

    private object SavedAddressSearchMapper : Function<List<MyAddressRoomModel>, List<ClientAddress>> {
        override fun apply(myAddresses: List<MyAddressRoomModel>) =
            myAddresses.map {
                val place = ModelMapper.toUiPlace(it.address)
                // The alias is added only for a non-empty name. pickupPointId is not passed here,
                // so search entries take ClientAddress's default for it, unlike the list mapper.
                if (it.name.isNotEmpty()) place.addAlias(it.name)
                ClientAddress(
                    address = place,
                    details = ClientAddress.Details(
                        entrance = it.numberFrontDoor,
                        flat = it.numberFlat,
                        comment = it.comment
                    )
                )
            }
    }

    /**
     * Map [PointDiscountNetworkModel] to [PickupPointInfo].
     */
    private object MapPointMapper : Function<List<PointDiscountNetworkModel>, List<PickupPointInfo>> {
        override fun apply(it: List<PointDiscountNetworkModel>): List<PickupPointInfo> {
            return it.map {
                // point!! throws when an entry has no point, which fails the whole Single rather
                // than skipping that entry. A null discount stays null.
                PickupPointInfo(
                    address = ModelMapper.toUiBooking(it.point!!),
                    discount = it.discount?.let { discount ->
                        PointDiscount(
                            discount.amount,
                            discount.color
                        )
                    },
                    description = it.description
                )
            }
        }
    }
}
