package com.gartebex.model

/**
 * Only selected is mutable; acronym and the display name are fixed.
 */
class Option(val acronym: String, val stringDisplayName: String, var selected: Boolean)
