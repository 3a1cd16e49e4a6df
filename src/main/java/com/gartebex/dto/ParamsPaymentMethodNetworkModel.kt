/*
 * The private field is never read from Kotlin; Gson serializes it through reflection under the key
 * paymentMethod.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class ParamsPaymentMethodNetworkModel(
    @SerializedName("paymentMethod") private var paymentMethod: PaymentMethodNetworkModel
)
