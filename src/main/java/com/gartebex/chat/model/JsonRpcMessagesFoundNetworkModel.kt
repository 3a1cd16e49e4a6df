/*
 * Gson model for a JSON-RPC notification whose params object carries a list of chat messages.
 */
package com.gartebex.chat.model

import com.google.gson.annotations.SerializedName

data class JsonRpcMessagesFoundNetworkModel(
  @SerializedName("id")val id: Int? = null,
  @SerializedName("method")val methodName: String? = null,
  @SerializedName("params")val params: MessageParam? = null
) {
  /**
   * If the messages key is absent, messages is null rather than an empty list.
   */
  data class MessageParam(
    @SerializedName("messages")val messages: List<MessageNetworkModel>? = null
  )
}
