/*
 * Runs a click action only while enabled and when more than 200 ms have passed since the last
 * accepted click, or when the clock has gone backwards.
 */
package com.gartebex.mapicons

object ClickDebouncer {
    private var lastClickTime: Long = 0
    private var enabled = true

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    fun debounce(action: () -> Unit) {
        if (enabled && (System.currentTimeMillis() - lastClickTime > 200L || System.currentTimeMillis() - lastClickTime < 0L)) {
            lastClickTime = System.currentTimeMillis()
            action()
        }
    }
}
