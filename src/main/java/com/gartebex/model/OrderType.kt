/*
 * Four order modes; the empty companion lets extension functions attach to OrderType.
 */
package com.gartebex.model

enum class OrderType {
    SIMPLE,
    ADVANCED,
    SIMPLE_ADVANCED,
    ADVANCED_SIMPLE;
    companion object Companion
}
