package com.gartebex.once

/**
 * A null value means take() returns null even on the first call.
 */
class OneShot<T : Any>(private val value: T?) {

    private var consumed = false

    // Hands out the value only on the first call; later calls get null.
    fun take(): T? = if (consumed) {
        null
    } else {
        consumed = true
        value
    }
}
