/*
 * Registration request; only phone is required, while confirmationType, info and referralCode
 * default to null.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class RegistrationBody (
    @SerializedName("confirmationType") val confirmationType: String? = null,
    @SerializedName("phone") val phone: String,
    @SerializedName("info") val info: PersonInfo? = null,
    @SerializedName("referralCode") val referralCode: String? = null
)
