/*
 * Service description combining settings, location and the available tariffs; every parameter has
 * a default, so the class can be built with no arguments at all.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class ServiceInfo (
    @SerializedName("kind") val kind: String = "",
    @SerializedName("serviceId") val serviceId: String? = null,
    @SerializedName("settings") val settings: ServiceSettings? = null,
    @SerializedName("location") val location: LocationNetworkModel? = null,
    @SerializedName("tariffs") val tariffs: List<Tariff>? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("lptype") val lptype: String? = null
)
