/*
 * Adapts an optional handler to an RxJava Consumer, casting each value to T unchecked.
 */
package com.gartebex.ui.main.bonuspayment

import io.reactivex.functions.Consumer

class ErrorConsumer<T>(val handler: ((T) -> Unit)?) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        handler?.invoke(value as T)
    }
}
