/*
 * Maps each chat JSON-RPC method to the exact string sent or received in a message's method field.
 */
package com.gartebex.chat

enum class ChatMethod(val methodName: String) {
    MESSAGES_FOUND("chat.messagesFound"),
    MESSAGE_SENT("chat.messageSent"),
    MESSAGE_RECEIVED("chat.messageReceived"),
    MESSAGE_READ("chat.messagesRead"),
    SEND_MESSAGE("chat.sendMessage"),
    READ_MESSAGE("chat.readMessages"),
    GET_ALL_MESSAGES("chat.getAllMessages"),
}
