/*
 * Display data for one chat message; only id and status can be reassigned, and the sender and each
 * of its fields may be null.
 */
package com.gartebex.chat.data.model2

data class MessageUiModel(
    var id: Int,
    val sender: SenderUiModel?,
    val text: String,
    val source: String,
    var status: String,
    val createdAt: String,
) {

    data class SenderUiModel(
        val id: Long?,
        val fullName: String?,
        val callSign: String?,
    )
}
