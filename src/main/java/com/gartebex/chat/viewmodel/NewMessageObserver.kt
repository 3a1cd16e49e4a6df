/*
 * On each new-message event, tells the adapter one row was added at the end and follows it only if
 * the list was already at the bottom. This relies on the adapter holding the same list object as
 * messages.value.
 */
package com.gartebex.chat.viewmodel

import androidx.lifecycle.Observer
import com.gartebex.chat.data.model2.MessageUiModel
import com.gartebex.once.OneShot

class NewMessageObserver(private val fragment: ChatMessagesFragment) : Observer<Any> {
    override fun onChanged(o: Any) {
        (o as OneShot<*>)
        (fragment.viewModel.messages.value as ArrayList<MessageUiModel>?)?.let { list ->
            fragment.messagingAdapter.notifyItemInserted(list.size - 1)
            if (!fragment.binding.chatRecycler.canScrollVertically(1)) {
                //we are at the end. Auto scroll
                fragment.binding.chatRecycler.scrollToPosition(list.size - 1)
            }
        }
    }
}
