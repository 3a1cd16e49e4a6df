/*
 * Fetches drivers near the user for a tariff and payment method and maps their positions to UI
 * Driver models.
 */
package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.Api
import com.gartebex.geo.ModelMapper
import com.gartebex.dto.DriverPosition
import com.gartebex.dto.ParamsNearestDriversBodyNetworkModel as NearestDriversParams
import com.gartebex.model.Driver
import io.reactivex.Single
import io.reactivex.functions.Function

open class NearestDriversRepository(private val dataSource: DataRepositoryImpl) : Api {

    override fun getNearestDrivers(tariffId: Long?): Single<List<Driver>> {
        return try {
            val paymentMethod = ModelMapper.toNetworkPaymentMethod(dataSource.getSelectedPaymentMethod())
            // The tariff falls back from the argument to the selected tariff, then to the current
            // service's first tariff; with none of these it throws, and the catch turns that into
            // an error Single instead of a thrown exception.
            val tariff = tariffId ?: dataSource.selectedTariff?.id
            ?: dataSource.getCurrentService().get().tariffs?.firstOrNull()?.id
            ?: throw IllegalArgumentException("No Tariff ID present for getNearestDrivers method")
            val params = NearestDriversParams(paymentMethod, tariff)
            dataSource.getNearestDrivers(params).map(NearestDriversMapper)
        } catch (error: IllegalArgumentException) {
            Single.error<List<Driver>>(error)
        }
    }

    object NearestDriversMapper : Function<Any, List<Driver>> {
        override fun apply(t: Any): List<Driver> {
            // Rotation is not taken from DriverPosition; each mapping draws a random angle in [0,
            // 360) degrees, so the same driver can turn differently on each refresh.
            return (t as List<DriverPosition>).map { driver ->
                Driver(
                    id = driver.id,
                    location = ModelMapper.toUiPoint(driver.location!!),
                    rotate = Math.random() * 360.0
                )
            }

        }
    }
}
