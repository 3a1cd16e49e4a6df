package com.gartebex.chat

import com.gartebex.domain.usecase.Api
import com.gartebex.model.Driver
import io.reactivex.Single

/** The drivers nearest to the pickup point for the current tariff. */
fun Api.fetchDrivers(): Single<List<Driver>> = getNearestDrivers(null)
