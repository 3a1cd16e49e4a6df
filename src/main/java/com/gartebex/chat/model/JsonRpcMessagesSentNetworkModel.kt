/*
 * Gson model for a JSON-RPC reply whose params hold the id given to a sent message.
 */
package com.gartebex.chat.model

import com.google.gson.annotations.SerializedName

data class JsonRpcMessagesSentNetworkModel(
  @SerializedName("id")val id: Int? = null,
  @SerializedName("method")val methodName: String? = null,
  @SerializedName("params")val params: MessageSentNetworkModel? = null
)
