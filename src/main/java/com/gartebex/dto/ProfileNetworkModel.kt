/*
 * Profile data: a BigDecimal balance, a friends count that defaults to 0, and a referral code,
 * share message and lptype string, each null when missing.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class ProfileNetworkModel {
    @SerializedName("balance")
    var balance: BigDecimal? = null

    @SerializedName("friends")
    var friends: Int = 0

    @SerializedName("referralCode")
    var referralCode: String? = null

    @SerializedName("shareMessage")
    var shareMessage: String? = null

    @SerializedName("lptype")
    var lptype: String? = null
}
