/*
 * Gson request body for ordering a ride: payment method, route points, tariff options, an optional
 * time and an optional pickup point id.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class RideRequest(
    @SerializedName("paymentMethod") private val paymentMethod: PaymentMethodNetworkModel,
    @SerializedName("route") val route: List<LocationNetworkModel>,
    @SerializedName("tariffs") private val tariff: List<TariffOptionsBody>,
    @SerializedName("time") private val time: OrderTime?,
    @SerializedName("pickupPointId") private val pickupPointId: Long?
)
