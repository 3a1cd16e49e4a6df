/*
 * Groups a car contact, its location and the allowed call numbers; Gson leaves any missing part
 * null.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class CarLocationCallNetworkModel {
    @SerializedName("car")
    var car: NetworkDriverContact? = null

    @SerializedName("location")
    var location: LocationNetworkModel? = null

    @SerializedName("call")
    var call: AllowedNumbersNetworkModel? = null
}
