/*
 * A body pairing an optional payment method with an optional previous service id, which is sent
 * under the JSON key prevServiceId.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

data class ParamsServiceBodyNetworkModel(
    @SerializedName("paymentMethod") val paymentMethod: PaymentMethodNetworkModel?,
    @SerializedName("prevServiceId") val previousServiceId: String?
)
