/*
 * Selectable suggestion entry whose title and selection are mutable but viewType fixed.
 */
package com.gartebex.model

data class Suggestion(
    var title: String,
    var isSelected: Boolean,
    val viewType: Int
)
