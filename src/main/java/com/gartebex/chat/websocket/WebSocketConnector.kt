/*
 * Opens a chat WebSocket to the fixed url and sends every socket event to the given listener.
 */
package com.gartebex.chat.websocket

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

class WebSocketConnector(
  private val url: String,
  private val okHttpClient: OkHttpClient,
  private val chatWebSocketListener: ChatWebSocketListener
) {
  /**
   * Each call opens a new socket; newWebSocket returns before the handshake completes.
   */
  fun connect(): WebSocket {
    val request = Request.Builder().run {
      url(url)
      build()
    }
    return okHttpClient.newWebSocket(request, chatWebSocketListener)
  }
}
