/*
 * Replaces the adapter's list on each full list emission and jumps to the last message; null
 * emissions are ignored.
 */
package com.gartebex.chat.viewmodel

import androidx.lifecycle.Observer
import com.gartebex.chat.data.model2.MessageUiModel

class MessagesObserver(private val fragment: ChatMessagesFragment) :
    Observer<ArrayList<MessageUiModel>?> {
    override fun onChanged(list: ArrayList<MessageUiModel>?) {
        list ?: return
        fragment.messagingAdapter.setMessages(list)
        fragment.binding.chatRecycler.scrollToPosition(list.size - 1)
    }
}
