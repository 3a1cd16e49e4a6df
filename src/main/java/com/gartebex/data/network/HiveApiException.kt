package com.gartebex.data.network

/**
 * An error answered by the backend: its ErrorNetworkModel body's code and message. The message
 * is never null, so screens can show it as it came.
 */
class HiveApiException(val code: Int, message: String?) : RuntimeException(message) {
    /**
     * A null message reads as empty text, so callers need no null check.
     */
    override val message: String
        get() = super.message ?: ""
}
