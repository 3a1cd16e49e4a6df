/*
 * Navigation target for ChatFragment that puts the order id under "idOrderInfo" and the chat path
 * under "chatPath" in a single arguments Bundle, which the fragment reads when it is shown.
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.chat.ChatFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class ChatScreen(val chatPath: String, val orderId: Long) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return ChatFragment().apply {
            orderId?.let {
                arguments = Bundle().also { bundle ->
                    bundle.putLong("idOrderInfo", it)
                    bundle.putString("chatPath", chatPath)
                }
            }
        }
    }
}
