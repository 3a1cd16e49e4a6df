/*
 * Gson model of one chat message and its sender; status and createdAt stay raw strings, unparsed.
 */
package com.gartebex.chat.model

import com.google.gson.annotations.SerializedName

data class MessageNetworkModel(
  @SerializedName("id")val id: Int = 0,
  @SerializedName("sender")val sender: SenderNetworkModel? = null,
  @SerializedName("text")val text: String? = null,
  @SerializedName("source")val source: String? = null,
  @SerializedName("status")val status: String? = null,
  @SerializedName("createdAt")val createdAt: String? = null
) {
  data class SenderNetworkModel(
    @SerializedName("id")val id: Long = 0,
    @SerializedName("fullName")val fullName: String? = null,
    @SerializedName("callSign")val callSign: String? = null
  )
}
