/*
 * A payment method with a required kind string and a nullable id, name and enoughMoney flag.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class PaymentMethodNetworkModel(
    @SerializedName("kind") val kind: String,
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("enoughMoney") val enoughMoney: Boolean?
)
