/*
 * Adapts a Kotlin (Throwable) -> Unit lambda to an RxJava error Consumer.
 */
package com.gartebex.ui.common.base

import io.reactivex.functions.Consumer

class FunctionConsumer(private val callback: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(throwable: Throwable)= callback(throwable)
}
