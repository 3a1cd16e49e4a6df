/*
 * Holds an option's acronym, display name and a mutable selection flag.
 */
package com.gartebex.model

class Option(val acronym: String, val displayName: String, var isSelected: Boolean)
