/*
 * Holds one JSON amount, which Gson parses into a BigDecimal without floating-point rounding.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class AmountNetworkModel {
    @SerializedName("amount")
    var amount: BigDecimal? = null
}
