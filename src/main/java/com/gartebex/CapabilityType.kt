/*
 * Maps two capability kinds to their string codes.
 */
package com.gartebex

enum class CapabilityType(val capabilityType: String) {
    VOLUNTARY("min-max"),
    OPTIONS("options");

    companion object

}
