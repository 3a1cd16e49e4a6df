/*
 * Chooses whether an Adjustment adds its value or multiplies by it.
 */
package com.gartebex.model

enum class OperationType {
    ADD, MULTIPLY
}
