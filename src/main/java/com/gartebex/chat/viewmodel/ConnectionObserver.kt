package com.gartebex.chat.viewmodel

import androidx.lifecycle.Observer
import com.gartebex.once.OneShot

/**
 * On each timeout event, reconnects if the device reports a network, and otherwise starts another
 * timeout.
 */
class ConnectionObserver(private val fragment: ChatMessagesFragment) : Observer<Any> {
    override fun onChanged(o: Any) {
        (o as OneShot<*>)
        if (fragment.isNetworkConnected()) {
            fragment.viewModel.connect()
        } else {
            fragment.viewModel.startTimeout()
        }
    }
}
