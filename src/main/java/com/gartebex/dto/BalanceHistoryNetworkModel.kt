/*
 * One balance history entry: the date as raw text and three BigDecimal amounts, which Gson leaves
 * null when absent.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class BalanceHistoryNetworkModel {
    @SerializedName("date")
    var date: String? = null

    @SerializedName("plusBalance")
    var plusBalance: BigDecimal? = null

    @SerializedName("plusBalanceRef")
    var plusBalanceRef: BigDecimal? = null

    @SerializedName("minusBalance")
    var minusBalance: BigDecimal? = null

    /**
     * This is a primitive Int, so a missing key leaves the initializer's 0 rather than null.
     */
    @SerializedName("plusFriends")
    var plusFriends: Int = 0
}
