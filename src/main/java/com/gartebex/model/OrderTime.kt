/*
 * Mutable string pair of type and value, defaulting to "relative" and "0".
 */
package com.gartebex.model

data class OrderTime(
	var type: String = "relative",
	var value: String = "0"
)
