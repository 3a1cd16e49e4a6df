/*
 * Describes the bounds and choices for an amount: a type string, BigDecimal min and max values,
 * and an options array, all nullable.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class CapabilitiesNetworkModel {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("min")
    var min: BigDecimal? = null

    @SerializedName("max")
    var max: BigDecimal? = null

    @SerializedName("options")
    var options: Array<BigDecimal>? = null
}
