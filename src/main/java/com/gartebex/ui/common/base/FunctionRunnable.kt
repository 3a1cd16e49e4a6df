/*
 * Adapts a no-argument Kotlin lambda to an RxJava Action, calling it on run.
 */
package com.gartebex.ui.common.base

import io.reactivex.functions.Action

class FunctionRunnable(private val action: () -> Unit) : Action {
    override fun run() = action()
}
