package com.gartebex.domain.usecase

import com.gartebex.model.Driver
import io.reactivex.Single

/**
 * The drivers nearest to the pickup point, for the given tariff or the current one.
 */
interface Api {
    fun getNearestDrivers(tariffId: Long?): Single<List<Driver>>
}
