// Extension forms of the ModelMapper members that callers call on the mapped value.
package com.gartebex.geo

import android.location.Address as GeocoderAddress
import com.gartebex.cache.CachedOption
import com.gartebex.dto.PaymentMethodNetworkModel
import com.gartebex.model.Address
import com.gartebex.model.ClientAddress
import com.gartebex.model.GeoPoint
import com.gartebex.model.OrderSummary
import com.gartebex.model.Tariff
import com.gartebex.model.TariffOption

/**
 * Takes the network Tariff from the dto package, named in full because the imported Tariff is the
 * model one; toNetworkTariff below maps the other way.
 */
fun com.gartebex.dto.Tariff.toUiTariff() = ModelMapper.toUiTariff(this)
fun com.gartebex.dto.TariffOption.toUiTariffOption() = ModelMapper.toUiTariffOption(this)
fun Tariff.toNetworkTariff() = ModelMapper.toNetworkTariff(this)
fun TariffOption.toNetworkTariffOption() = ModelMapper.toNetworkTariffOption(this)
fun Address.toNetworkPlace() = ModelMapper.toNetworkPlace(this)
fun ClientAddress.toNetworkBooking() = ModelMapper.toNetworkBooking(this)
fun PaymentMethodNetworkModel.toPaymentMethod() = ModelMapper.toPaymentMethod(this)
/**
 * GeocoderAddress is the Android geocoder's Address under an import alias, kept apart from the
 * model Address that toNetworkPlace takes; defaultName is handed to the mapper unchanged.
 */
fun GeocoderAddress.toGeocodedUiPlace(defaultName: String) = ModelMapper.toGeocodedUiPlace(this, defaultName)
fun OrderSummary.toNetworkTransaction() = ModelMapper.toNetworkTransaction(this)
fun GeoPoint.pointToLocation() = ModelMapper.pointToLocation(this)
/**
 * Maps a cached option, where toPaymentMethod above maps the network payment model.
 */
fun CachedOption.toPaymentMethodFromPreferences() = ModelMapper.toPaymentMethodFromPreferences(this)
