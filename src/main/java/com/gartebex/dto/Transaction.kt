/*
 * Account transaction with date, amount and balance as nullable values.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class Transaction {
    @SerializedName("date")
    var date: String? = null
    @SerializedName("amount")
    var amount: BigDecimal? = null
    @SerializedName("balance")
    var balance: BigDecimal? = null
    /**
     * Read from the short key "typ"; renaming the property keeps the JSON key, but changing the
     * string breaks parsing.
     */
    @SerializedName("typ")
    var transactionType: Int = 0
    /**
     * Likewise read from the key "oft", 0 when missing.
     */
    @SerializedName("oft")
    var offset: Long = 0
}
