/*
 * Pairs a BigDecimal balance with its nested capabilities object; Gson leaves either one null when
 * its key is missing.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class BalanceCapabilitiesNetworkModel {
    @SerializedName("balance")
    var balance: BigDecimal? = null

    @SerializedName("capabilities")
    var capabilities: CapabilitiesNetworkModel? = null
}
