/*
 * Holds an allow string and an optional, nullable label.
 */
package com.gartebex.model

class AllowanceInfo(
	val allow: String,
	val label: String?
)
