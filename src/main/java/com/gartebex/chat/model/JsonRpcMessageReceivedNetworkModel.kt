/*
 * Gson model for a JSON-RPC notification whose params object wraps one chat message.
 */
package com.gartebex.chat.model

import com.google.gson.annotations.SerializedName

data class JsonRpcMessageReceivedNetworkModel(
  @SerializedName("id")val id: Int? = null,
  @SerializedName("method")val methodName: String? = null,
  @SerializedName("params")val params: Message? = null
) {
  /**
   * If the message key is absent, message stays null.
   */
  data class Message(
    @SerializedName("message")val message: MessageNetworkModel? = null
  )
}
