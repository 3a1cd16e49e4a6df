/*
 * Adapts a DebounceClickListener into a no-argument function that runs the listener's action on
 * its stored view.
 */
package com.gartebex.util

internal class DebounceAction(
    private val outer: DebounceClickListener
) : () -> Unit {
    override fun invoke() {
        outer.action(outer.view)
    }
}
