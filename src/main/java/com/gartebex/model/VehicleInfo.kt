/*
 * Holds a vehicle's brand and model as two immutable strings.
 */
package com.gartebex.model

class VehicleInfo(
        val brand: String,
        val model: String
)
