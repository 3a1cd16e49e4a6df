/*
 * Gson request body with a single referral code under the key referralCode.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class ReferralRequest(
    @SerializedName("referralCode") private val referralCode: String
)
