/*
 * Names the two location sources, each carrying its own name as its string value.
 */
package com.gartebex.location

enum class LocationSource(val value: String) {
    GOOGLE ("GOOGLE"),
    GPS ("GPS")
}
