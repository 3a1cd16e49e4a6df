/*
 * Resolves the user's nearest address and reads and writes two location holders in the data
 * repository, the last location and the device location. getAddressWithFallback takes the first
 * address the repository returns. On failure it either rejects the request or builds an address
 * from the service's geocoding settings at the current location. refreshLocation copies the device
 * location into the last-location holder before optionally sending it, so getCurrentLocation
 * reflects the device position from then on.
 */
package com.gartebex.data.repository2

import android.location.Location
import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.Cacheable
import com.gartebex.dto.AddressNetworkModel
import com.gartebex.dto.LocationNetworkModel
import com.gartebex.mapicons.MapUtils
import com.gartebex.geo.ModelMapper
import com.gartebex.model.Address as Address2
import com.gartebex.util.getHiveException
import com.gartebex.util.isConnectionError
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.net.ConnectException

open class LocationUseCaseImpl(private val generalDataSource: DataRepositoryImpl) : Cacheable {

    override fun getNearestAddresses(): List<Address2> = generalDataSource.getAddressesFromLocation(currentLocation, 1)

    /**
     * Fetch nearest address. If the request fails, falls back to the
     * configured geocoding providers or to the default address.
     * Connection errors and error code -41308 are passed on as errors.
     *
     * @param defaultAddressName default address name
     * @return nearest address
     */
    fun getAddressWithFallback(defaultAddressName: String): Single<Address2> = generalDataSource.getAddresses()
        .map(NearestAddressMapper)
        .onErrorResumeNext(Function<Throwable, Single<Address2>> { error ->
            when {
                // Throwing inside the resume function fails the Single with a new
                // ConnectException, and the original error is not attached as its cause.
                error.isConnectionError() -> throw ConnectException()
                else -> {
                    val hiveException = error.getHiveException()
                    // this error code is handed to the caller as is
                    if (hiveException != null && hiveException.code == -41308) {
                        Single.error(hiveException)
                    } else {
                        // Providers are tried in configured order, and the sequence is lazy, so a
                        // later provider runs only if the earlier ones gave an empty fullName. For
                        // example, with ["google", "other"], a google lookup that finds nothing
                        // yields an address named defaultAddressName, and that is used if the name
                        // is non-empty. If settings or geocoding is null, or no result has a name,
                        // the default address is returned.
                        generalDataSource.getCurrentService().get()
                            .settings?.geocoding
                            ?.asSequence()
                            ?.map {
                                when (it) {
                                    "google" -> getNearestAddress(defaultAddressName)
                                    else -> getDefaultAddress(defaultAddressName)
                                }
                            }
                            ?.firstOrNull { it.fullName.isNotEmpty() }
                            ?.let { address -> Single.just(address) }
                            ?: Single.just(
                                getDefaultAddress(
                                    defaultAddressName
                                )
                            )
                    }
                }
            }
        })

    /**
     * The device location is stored as the last location when this method is called, not on
     * subscription. The send happens only if a session token exists; otherwise the Completable
     * finishes without a network call.
     */
    fun refreshLocation(accountId: Long): Completable = with(deviceLocation) {
        generalDataSource.getLastLocation().set(this)
        if (generalDataSource.hasSessionToken()) {
            generalDataSource.sendMyLocation(accountId)
        } else {
            Completable.complete()
        }
    }

    private object NearestAddressMapper : Function<List<AddressNetworkModel>, Address2> {
        override fun apply(nearestAddresses: List<AddressNetworkModel>): Address2 {
            // first() throws on an empty list, and that error reaches the onErrorResumeNext
            // fallback in getAddressWithFallback.
            return ModelMapper.toUiPlace(nearestAddresses.first())
        }
    }

    private fun getNearestAddress(defaultAddressName: String): Address2 =
        generalDataSource.getAddressesFromLocation(currentLocation, 1).run {
            // Asks for at most one address and falls back to a named address at the current
            // location when none is found.
            if (isNotEmpty()) this[0] else createAddressAtLocation(defaultAddressName)
        }

    private fun getDefaultAddress(defaultAddressName: String): Address2 =
        createAddressAtLocation(defaultAddressName)

    /**
     * Builds an address with the given name, an empty list and a null third field, placed at the
     * current location's coordinates.
     */
    private fun createAddressAtLocation(defaultAddressName: String): Address2 {
        val location = currentLocation
        return ModelMapper.toUiPlace(AddressNetworkModel(
            defaultAddressName,
            emptyList(),
            null,
            LocationNetworkModel(
                location.latitude,
                location.longitude
            )
        ))
    }

    /**
     * Never returns null: an empty holder yields MapUtils.defaultLocation.
     */
    override fun getCurrentLocation(): Location = generalDataSource.getLastLocation().get() ?: MapUtils.defaultLocation

    override fun setCurrentLocation(location: Location?) {
        generalDataSource.getLastLocation().set(location)
    }

    override fun getDeviceLocation(): Location = generalDataSource.getCurrentLocation().get()

    override fun setDeviceLocation(location: Location) {
        generalDataSource.getCurrentLocation().set(location)
    }

}
