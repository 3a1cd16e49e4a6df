/*
 * A feedback prompt tied to a rate, 0 by default, with nullable question text and a nullable
 * suggestion list.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class FeedbackQuestionNetworkModel {
    @SerializedName("rate")
    var rate: Int = 0

    @SerializedName("question")
    var question: String? = null

    @SerializedName("suggestions")
    var suggestions: List<String>? = null
}
