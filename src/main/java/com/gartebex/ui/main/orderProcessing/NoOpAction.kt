/*
 * Zero-argument callback whose invocation has no effect, for places where an action must be
 * supplied.
 */
package com.gartebex.ui.main.orderProcessing

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
