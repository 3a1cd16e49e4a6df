/*
 * Wraps a no-argument lambda as a Runnable, so run() just invokes it.
 */
package com.gartebex.ui.main.slidingMenu

internal class ActionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }
}
