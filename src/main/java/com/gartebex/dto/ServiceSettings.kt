/*
 * Service-wide settings covering card payment permission, dispatcher call data, currency,
 * interface, geocoding and map lists, and destination handling.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class ServiceSettings {
    @SerializedName("cardPaymentAllowed") var cardPaymentAllowed: Boolean = false
    @SerializedName("dispatcherCall") var dispatcherCall: DispatcherCall? = null
    @SerializedName("mainInterface") var mainInterface: String? = null
    @SerializedName("geocoding") var geocoding: List<String>? = null
    @SerializedName("currency") var currency: Currency? = null
    @SerializedName("maps") var maps: List<String>? = null
    /**
     * Integer, 0 when the key is missing.
     */
    @SerializedName("averageSpeed") var averageSpeed: Int = 0
    /**
     * False when missing, so a destination counts as not required unless the server sets it.
     */
    @SerializedName("destinationRequired") var destinationRequired: Boolean = false
}
