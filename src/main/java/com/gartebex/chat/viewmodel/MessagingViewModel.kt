/*
 * Keeps a chat's message list in LiveData and keeps it in step with a JSON-RPC WebSocket. Each
 * incoming text is parsed once to read its method name, then parsed again into the matching model.
 * Found messages load or merge history, sent confirmations mark a message received, and received
 * messages are appended. Local sends add a processing message at once and send it only if
 * connected, otherwise they start a connection. When the socket opens, pending messages are
 * resent; on error they are marked failed and a timeout event is scheduled. The list is changed in
 * place, so observers learn of changes through the one-shot events.
 */
package com.gartebex.chat.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.gartebex.chat.ChatMethod
import com.gartebex.chat.data.model2.MessageUiModel as ChatMessage
import com.gartebex.chat.model.JsonRpcDefaultMessage
import com.gartebex.chat.model.JsonRpcMessageReceivedNetworkModel
import com.gartebex.chat.model.JsonRpcMessagesFoundNetworkModel
import com.gartebex.chat.model.JsonRpcMessagesSentNetworkModel
import com.gartebex.chat.ConvertKt.toUiModel
import com.gartebex.chat.websocket.ChatWebSocketListener
import com.gartebex.chat.websocket.WebSocketConnector
import com.gartebex.once.OneShot
import com.gartebex.support.ApiConfig
import com.gartebex.support.DateFormatter
import com.thetransactioncompany.jsonrpc2.JSONRPC2Request
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.random.Random
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket

/**
 * Passes itself to the listener so that socket events arrive through the callback methods below.
 */
class MessagingViewModel : ViewModel(), ChatWebSocketListener.Callback {
    companion object {
        const val SOURCE_PASSENGER = "Passenger"

        const val STATUS_PROCESSING = "Processing"
        const val STATUS_FAILED = "Failed"
        const val STATUS_RECEIVED = "Received"
    }

    /**
     * A null value means no socket is held, which lets connect() open a new one.
     */
    private var webSocket: WebSocket? = null
    private val connection = ChatWebSocketListener(this)
    /**
     * Adding items or changing a status in place does not notify LiveData observers, so each such
     * change is also announced through newMessage or changedIndex.
     */
    val messages: MutableLiveData<ArrayList<ChatMessage>?> = MutableLiveData(arrayListOf())
    val timeouts: MutableLiveData<OneShot<Any>> = MutableLiveData()
    val indexEvents: MutableLiveData<OneShot<Int>> = MutableLiveData()
    val changedIndex = MutableLiveData<OneShot<Int>>()

    val newMessage = MutableLiveData<OneShot<ChatMessage>>()

    // The first batch of found messages replaces the list; later batches only add unknown messages
    private var historyLoaded = false

    init {
        connect()
    }

    override fun onMessageReceived(webSocket: WebSocket, text: String) {

        // This first parse only reads the method name, and texts with any other method are
        // ignored.
        val defaultRequest: JsonRpcDefaultMessage = Gson().fromJson(text, JsonRpcDefaultMessage::class.java)

        if (defaultRequest.methodName == ChatMethod.MESSAGES_FOUND.methodName) {

            val request = Gson().fromJson(text, JsonRpcMessagesFoundNetworkModel::class.java)
            // If params or messages is missing, the batch is an empty list.
            val message = ArrayList(request.params?.messages.orEmpty().map { toUiModel(it) })

            if (historyLoaded) {
                // The list and LiveData are touched only inside viewModelScope, which runs on the
                // main thread that setValue requires.
                viewModelScope.launch {
                    message.forEach { newMessage ->
                        val existing = messages.value?.firstOrNull { it.id == newMessage.id }
                        if (existing == null) {
                            messages.value?.add(newMessage)
                            this@MessagingViewModel.newMessage.value = OneShot(newMessage)
                        }
                    }
                }
            } else {
                historyLoaded = true
                // The whole history is set as one list, keeping messages not in it; no per-message
                // newMessage events are sent for it.
                viewModelScope.launch {
                    // Local messages missing from the history are placed after it. For example, a
                    // pending local 5 with history 1 and 2 gives 1, 2, 5.
                    messages.value?.filter { old -> message.none { it.id == old.id } }?.let { message.addAll(it) }
                    messages.value = message
                }
            }

        } else if (defaultRequest.methodName == ChatMethod.MESSAGE_SENT.methodName) {

            val request = Gson().fromJson(text, JsonRpcMessagesSentNetworkModel::class.java)
            viewModelScope.launch {
                var changedIndex: Int? = null

                // The request id is the local message id that sendMessage and resendMessage used
                // as the JSON-RPC id. If several messages match, the last index is reported.
                messages.value?.forEachIndexed { index, message ->
                    if (request.id != null && message.id == request.id) {
                        message.status = STATUS_RECEIVED
                        changedIndex = index
                    }
                }
                if (changedIndex != null) {
                    this@MessagingViewModel.changedIndex.value = OneShot(changedIndex!!)
                }
            }
        } else if (defaultRequest.methodName == ChatMethod.MESSAGE_RECEIVED.methodName) {
            val request = Gson().fromJson(text, JsonRpcMessageReceivedNetworkModel::class.java)
            // If the message is missing, this returns from the whole callback without a change.
            val newMessage = toUiModel(request.params?.message ?: return)
            viewModelScope.launch {
                messages.value?.add(newMessage)
                this@MessagingViewModel.newMessage.value = OneShot(newMessage)
            }
        }
    }

    private var timer: CountDownTimer? = null
    override fun onError(throwable: Throwable) {
        // Clearing the socket lets a later connect() reconnect.
        webSocket = null
        viewModelScope.launch {
            startTimeout()

            // Only processing messages become failed, and each one gets its own changedIndex
            // event.
            messages.value?.forEachIndexed { index, message ->
                if (message.status == STATUS_PROCESSING) {
                    message.status = STATUS_FAILED
                    changedIndex.value = OneShot(index)
                }
            }
        }
    }

    override fun onOpened(webSocket: WebSocket, response: Response) {
        viewModelScope.launch {
            // resendMessage only changes a status and does not resize the list, so calling it
            // while iterating is sound.
            messages.value?.forEachIndexed { index, message ->
                if (message.status == STATUS_PROCESSING
                        || message.status == STATUS_FAILED) {
                    resendMessage(index)
                }
            }
        }
    }

    override fun onDisconnected() {
        webSocket = null
    }

    fun disconnect() {
        // Clearing the reference afterwards allows connect() to open a fresh socket.
        webSocket?.cancel()
        webSocket?.close(1000, "Chat closed in application")
        webSocket = null
    }

    fun connect() {
        // Checking both the listener state and the held socket avoids opening a second connection
        // while one is open or pending.
        if (connection.isConnected || webSocket != null) {
            return
        }
        val currentApi = ApiConfig.getCurrent()
        // With no current API config, nothing connects and webSocket stays null.
        if (currentApi != null) {
            webSocket = WebSocketConnector(currentApi.url, currentApi.okHttpClient, connection).connect()
        }
    }

    fun resendMessage(messageIndex: Int) {
        val message = messages.value?.get(messageIndex)
        if (message != null) {
            // When offline, the status is left unchanged and a connection is started, and onOpened
            // resends the message later.
            if (connection.isConnected) {
                message.status = STATUS_PROCESSING
                this.changedIndex.value = OneShot(messageIndex)

                val params = mapOf("text" to message.text)
                val request = JSONRPC2Request(ChatMethod.SEND_MESSAGE.methodName, params, message.id)
                webSocket?.send(request.toString())
            } else {
                connect()
            }
        }
    }

    fun sendMessage(message: String) {

        if (message.isEmpty()) return

        // This id is both the local message id and the request id, so a MESSAGE_SENT reply can
        // find the message.
        val messageId = Random.nextInt(0, Int.MAX_VALUE)
        // If the list is null, no local copy is kept, but the text is still sent.
        messages.value?.let {
            val startDate = Date(System.currentTimeMillis())
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
            val dateString = sdf.format(startDate)
            val nicetime = DateFormatter.formatTime(dateString)
            val newLocalMessage = ChatMessage(
                messageId,
                null,
                message,
                SOURCE_PASSENGER,
                STATUS_PROCESSING,
                nicetime
            )
            it.add(newLocalMessage)
            this.newMessage.value = OneShot(newLocalMessage)
        }

        // A message sent while offline stays processing until onOpened resends it.
        if (connection.isConnected) {
            val method = ChatMethod.SEND_MESSAGE.methodName
            val params = mapOf("text" to message)
            val request = JSONRPC2Request(method, params, messageId)

            webSocket?.send(request.toString())
        } else {
            connect()
        }
    }

    fun startTimeout() {
        timer?.cancel()
        // Only the finish matters, after 10 seconds. Restarting cancels any earlier timer, so only
        // one timeout is pending at a time.
        timer = object : CountDownTimer(10000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                this@MessagingViewModel.timeouts.postValue(OneShot(Any()))
            }
        }.start()
    }

}
