/*
 * Gson model for the params of a sent-message reply; messageId stays 0 if missing.
 */
package com.gartebex.chat.model

import com.google.gson.annotations.SerializedName

data class MessageSentNetworkModel(
  @SerializedName("messageId")val messageId: Int = 0
)
