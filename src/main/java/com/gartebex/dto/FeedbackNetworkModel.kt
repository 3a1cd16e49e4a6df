/*
 * A feedback body with a required rate and an optional suggestion list and comment; because it is
 * a data class, equality compares all three.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

data class FeedbackNetworkModel(
    @SerializedName("rate")
    val rate: Int,
    @SerializedName("suggestions")
    val suggestions: List<String>?,
    @SerializedName("comment")
    val comment: String?
)
