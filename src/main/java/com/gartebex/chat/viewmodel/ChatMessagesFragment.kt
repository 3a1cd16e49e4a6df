/*
 * Hosts the chat screen: it builds the message list, wires the send button and the list listeners,
 * and feeds the view model's LiveData streams into observer classes that update the adapter and
 * scroll. The view model connects in onStart and disconnects in onStop. Scroll bookkeeping is
 * shared through pendingScroll, which ScrollListener adds to and LayoutChangeListener reads.
 */
package com.gartebex.chat.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.messaging.databinding.FragmentMessagingBinding
import com.gartebex.support.ApiConfig
import ge.luckycab.client.R
import java.util.concurrent.atomic.AtomicInteger

class ChatMessagesFragment : Fragment(R.layout.fragment_messaging) {
    init {
        // Construction fails unless ApiConfig is configured, so the fragment cannot be created
        // before that, including when the system recreates it.
        if (!ApiConfig.isConfigured) throw IllegalStateException("Chat is not initialized")
    }

    internal lateinit var binding: FragmentMessagingBinding
    lateinit var messagingAdapter: MessagingAdapter
    /**
     * Created on first access and scoped to this fragment, so the fragment and every observer
     * share one instance.
     */
    internal val viewModel by lazy { ViewModelProvider(this).get(MessagingViewModel::class.java) }
    internal val pendingScroll = AtomicInteger()

    /**
     * Returns false when the fragment has no context; otherwise true if the active network reports
     * connected or Wi-Fi association has completed.
     */
    internal fun isNetworkConnected(): Boolean {
        var result = false
        context?.let {
            val connectivityManager =
                it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            val wManager = it.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiConnectionInfo = wManager.connectionInfo
            result =
                activeNetwork?.isConnected == true || wifiConnectionInfo.supplicantState == SupplicantState.COMPLETED

        }
        return result
    }

    fun disconnect() {
        viewModel.disconnect()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The theme is set on the inflater's context before the superclass inflates the
        // constructor's layout, so the views are styled with it.
        inflater.context.setTheme(R.style.ChatTheme)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        viewModel.connect()
    }

    override fun onStop() {
        super.onStop()
        viewModel.disconnect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMessagingBinding.bind(view)
        binding.chatRecycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Resend taps hand the adapter position to the view model.
            messagingAdapter = MessagingAdapter { index -> viewModel.resendMessage(index) }
            adapter = messagingAdapter
            binding.sendButton.setOnClickListener {
                viewModel.sendMessage(binding.textToSend.text.toString())
                binding.textToSend.text?.clear()
            }
            addOnLayoutChangeListener(LayoutChangeListener(this, this@ChatMessagesFragment))
            addOnScrollListener(ScrollListener(this@ChatMessagesFragment))
        }
        // Observers are registered only after binding and messagingAdapter are assigned, because
        // they read both lateinit fields.
        viewModel.messages.observe(viewLifecycleOwner, MessagesObserver(this))
        viewModel.changedIndex.observe(
            viewLifecycleOwner,
            ChatEventObserver(0, this)
        )
        viewModel.newMessage.observe(viewLifecycleOwner, NewMessageObserver(this))
        viewModel.timeouts.observe(viewLifecycleOwner, ConnectionObserver(this))
        viewModel.indexEvents.observe(
            viewLifecycleOwner,
            ChatEventObserver(1, this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
