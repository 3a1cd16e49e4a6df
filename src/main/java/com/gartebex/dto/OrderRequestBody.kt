/*
 * Request body for placing an order; only paymentMethod, route and tariff have no default, and
 * tariff may still be null.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Optional arguments default to null, and with Gson's default settings null fields are left out of
 * the JSON; enablePushUpdates is non-null, so it is always sent, true unless the caller passes
 * false.
 */
class OrderRequestBody(
    @SerializedName("paymentMethod") val paymentMethod: PaymentMethodNetworkModel,
    @SerializedName("route") val route: List<AddressDetailsNetworkModel>,
    @SerializedName("tariff") val tariff: Long?,
    @SerializedName("options") val options: List<Long>? = null,
    @SerializedName("time") val time: OrderTime? = null,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("fixCost") val fixCost: Int? = null,
    @SerializedName("useBonuses") val useBonuses: BigDecimal? = null,
    @SerializedName("disableSms") val disableSms: Boolean? = null,
    @SerializedName("disableVoice") val disableVoice: Boolean? = null,
    @SerializedName("enablePushUpdates") val enablePushUpdates: Boolean = true,
    @SerializedName("estimationToken") val estimationToken: String? = null
)
