/*
 * Gson model that reads only the id and method fields of a JSON-RPC message.
 */
package com.gartebex.chat.model

import com.google.gson.annotations.SerializedName

data class JsonRpcDefaultMessage(
  @SerializedName("id")val id: Int? = null,
  @SerializedName("method")val methodName: String? = null
)
