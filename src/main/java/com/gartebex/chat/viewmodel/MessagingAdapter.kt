/*
 * Shows chat messages in a RecyclerView, choosing one of five row layouts from each message's
 * source and, for passenger messages, its status. getItemViewType picks the number,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder recomputes the
 * type to bind text, timestamps or a resend handler. The list comes only from setMessages and is
 * kept by reference.
 */
package com.gartebex.chat.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.chat.data.model2.MessageUiModel
import com.gartebex.messaging.databinding.MessageInResendBinding
import com.gartebex.messaging.databinding.MessageInSentBinding
import com.gartebex.messaging.databinding.MessageInTextBinding
import com.gartebex.messaging.databinding.MessageOutBinding
import com.gartebex.messaging.databinding.MessageOutSystemBinding
import ge.luckycab.client.R

/**
 * Receives the adapter position of a message whose resend control was tapped; every
 * IncomingViewHolder gets it.
 */
class MessagingAdapter(val action: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var messages: List<MessageUiModel> = listOf()

    /**
     * Keeps the given list object itself and rebinds every row, so items later appended to that
     * same list appear after a notify call.
     */
    fun setMessages(messages: List<MessageUiModel>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    // 0 - processing, 1 - passenger's message with resend, 2 - received or read, 3 - driver, 4 - system
    override fun getItemViewType(position: Int): Int {
        // Status is checked only for passenger messages: Passenger with Read gives 2, and any
        // status other than Processing, Received or Read gives 1. Any source besides Driver and
        // Passenger gives 4.
        return when (messages[position].source) {
            "Driver" -> 3
            "Passenger" -> when (messages[position].status) {
                "Processing" -> 0
                "Received", "Read" -> 2
                else -> 1
            }
            else -> 4
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> (holder as ProcessingViewHolder).bind(messages[position])
            // Only resend rows receive the position, which their click handler passes on to
            // action.
            1 -> if (holder is IncomingViewHolder) holder.bind(messages[position], position)
            2 -> if (holder is SentViewHolder) holder.bind(messages[position])
            3 -> if (holder is OutgoingViewHolder) holder.bind(messages[position])
            4 -> if (holder is SystemViewHolder) holder.bind(messages[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 3, and any number not matched, falls to the else branch and gets the outgoing
        // layout.
        return when (viewType) {
            0 -> ProcessingViewHolder(
                (LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_processing, parent, false))
            )
            1 -> IncomingViewHolder(
                (LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_in, parent, false)), action
            )
            2 -> SentViewHolder(
                (LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_in_sent, parent, false))
            )
            4 -> SystemViewHolder(
                (LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_out_system, parent, false))
            )
            else -> OutgoingViewHolder(
                (LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_out, parent, false))
            )
        }
    }

    /**
     * Used for type 0; binds only the message text.
     */
    class ProcessingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = MessageInTextBinding.bind(view)

        fun bind(message: MessageUiModel) {
            binding.text.text = message.text
        }
    }

    class IncomingViewHolder(view: View, val action: (Int) -> Unit) :
        RecyclerView.ViewHolder(view) {
        private val binding = MessageInResendBinding.bind(view)

        fun bind(message: MessageUiModel, position: Int) {
            binding.text.text = message.text
            // Each bind installs a new listener with the position captured at that moment, so a
            // recycled row reports its current position.
            binding.resendText.setOnClickListener {
                action.invoke(position)
            }
        }
    }

    /**
     * Used for type 2; shows createdAt as given, with no formatting.
     */
    class SentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = MessageInSentBinding.bind(view)

        fun bind(message: MessageUiModel) {
            binding.text.text = message.text
            binding.addText.text = message.createdAt
        }
    }

    /**
     * Used for type 3, driver messages; the system row below is type 4.
     */
    class OutgoingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = MessageOutBinding.bind(view)

        fun bind(message: MessageUiModel) {
            binding.text.text = message.text
            binding.addText.text = message.createdAt
        }
    }

    class SystemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = MessageOutSystemBinding.bind(view)

        fun bind(message: MessageUiModel) {
            binding.text.text = message.text
            binding.addText.text = message.createdAt
        }
    }
}
