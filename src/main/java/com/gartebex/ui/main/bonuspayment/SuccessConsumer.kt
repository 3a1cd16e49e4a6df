/*
 * Adapts a required handler to an RxJava Consumer, casting each value to T unchecked.
 */
package com.gartebex.ui.main.bonuspayment

import io.reactivex.functions.Consumer

class SuccessConsumer<T>(private val handler: (T) -> Unit): Consumer<Any>{

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        handler(value as T)
    }
}
