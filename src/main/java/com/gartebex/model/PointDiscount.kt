package com.gartebex.model

/**
 * The `PointDiscount` class represents a discount of a specific location on the map
 *
 * @property amount A [Double] representing the discount.
 * @property color A [String] color of the [amount].
 *
 */
data class PointDiscount(val amount: Double, val color: String?)
