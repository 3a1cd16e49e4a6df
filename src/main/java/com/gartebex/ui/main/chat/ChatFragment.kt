/*
 * Hosts an order's chat screen. onCreate passes the order id and chat path from the arguments to
 * the presenter. On first view attach, the presenter calls showChat, which builds an HTTP client,
 * configures ApiConfig and embeds ChatMessagesFragment as a child. Every exit, whether the toolbar
 * back button or a presenter-driven closeChat, goes through consumeBackPress, which disconnects
 * the child chat and has the presenter rebuild navigation.
 */
package com.gartebex.ui.main.chat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gartebex.support.ApiConfig
import com.gartebex.chat.viewmodel.ChatMessagesFragment
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hideKeyboard
import com.gartebex.util.show
import ge.luckycab.client.R
import java.util.Collections
import java.util.concurrent.TimeUnit
import moxy.presenter.InjectPresenter
import okhttp3.OkHttpClient
import okhttp3.Protocol

class ChatFragment : BaseFragment(), ChatView {

    override fun getContentLayoutId() = R.layout.fragment_chat

    @InjectPresenter
    lateinit var presenter: ChatPresenter

    private var chatMessagesFragment: ChatMessagesFragment? = null
    private var httpClient: OkHttpClient? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, initChat is never called, so the presenter keeps a null order id and
        // path. It then neither shows the chat nor navigates when the user leaves.
        arguments?.let {
            val orderId = it.getLong("idOrderInfo")
            val chatPath = it.getString("chatPath", "")

            presenter.initChat(orderId, chatPath)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar) { consumeBackPress() }

        val titleView = requireView().findViewById<TextView>(R.id.toolbarTitleGrayTextView).apply {
            show()
        }
        titleView.setText(R.string.title_chat_fragment)
    }

    override fun closeChat() {
        consumeBackPress()
    }

    override fun showChat(chatPath: String) {
        val builder = OkHttpClient.Builder()

        // The client uses only HTTP/1.1 and waits up to 15 seconds for each read.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1))
        builder.readTimeout(15, TimeUnit.SECONDS)

        httpClient = builder.build()

        httpClient?.let {
            // ApiConfig receives the fixed chat host joined with the path, plus the new client,
            // before the child fragment is created and committed.
            ApiConfig.configure("https://chat.service.example:444" + chatPath, it)
            chatMessagesFragment = ChatMessagesFragment()
            chatMessagesFragment?.let {
                childFragmentManager.beginTransaction().replace(R.id.chatFragment, it).commit()
            }
        }
    }

    override fun consumeBackPress(): Boolean {
        view?.hideKeyboard()
        chatMessagesFragment?.disconnect()
        presenter.closeChatAndReturn()
        // Returning true marks the back press as handled by this fragment.
        return true
    }
}
