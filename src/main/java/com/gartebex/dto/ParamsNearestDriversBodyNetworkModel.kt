package com.gartebex.dto

import com.google.gson.annotations.SerializedName

/**
 * Parameters used when requesting nearby drivers.
 *
 * @property paymentMethod selected payment method
 * @property tariffId selected tariff identifier
 */
data class ParamsNearestDriversBodyNetworkModel(
    @SerializedName("paymentMethod") val paymentMethod: PaymentMethodNetworkModel,
    @SerializedName("tariff") val tariffId: Long
)
