/*
 * The balance arrives as text, and the currency as an Int code that defaults to 0.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class BalanceNetworkModel {
    @SerializedName("balance")
    var balance: String? = null

    @SerializedName("currency")
    var currency: Int = 0
}
