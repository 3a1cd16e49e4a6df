/*
 * Adapts OkHttp's WebSocket events to a smaller Callback interface and tracks whether the socket
 * is open. OkHttp calls the overrides, and each one updates connected before forwarding, so
 * isConnected is true from onOpen until onClosed or onFailure.
 */
package com.gartebex.chat.websocket

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber

open class ChatWebSocketListener(private val listener: Callback) : WebSocketListener() {
  /**
   * Starts false and is changed only by the lifecycle callbacks.
   */
  private var connected: Boolean = false

  override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
    connected = false
    listener.onDisconnected()
  }

  override fun onFailure(webSocket: WebSocket, throwable: Throwable, response: Response?) {
    connected = false
    Timber.e(throwable)
    listener.onError(throwable)
  }

  override fun onMessage(webSocket: WebSocket, text: String) {
    listener.onMessageReceived(webSocket, text)
  }

  override fun onOpen(webSocket: WebSocket, response: Response) {
    connected = true
    listener.onOpened(webSocket, response)
  }

  interface Callback {
    fun onOpened(webSocket: WebSocket, response: Response)

    fun onError(throwable: Throwable)

    fun onMessageReceived(webSocket: WebSocket, text: String)

    fun onDisconnected()
  }

  /**
   * Shows the last lifecycle event; onClosing is not overridden, so this stays true until
   * onClosed.
   */
  val isConnected get() = connected
}
