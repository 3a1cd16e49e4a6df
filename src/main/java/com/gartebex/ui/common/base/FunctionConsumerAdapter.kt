/*
 * Does the same as FunctionConsumer but is visible only in its module, forwarding each throwable.
 */
package com.gartebex.ui.common.base

import io.reactivex.functions.Consumer

internal class FunctionConsumerAdapter(private val callback: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(throwable: Throwable)
    {
        callback(throwable)
    }
}
