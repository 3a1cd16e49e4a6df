/*
 * Data holder for a pickup point's address, optional discount and optional description.
 */
package com.gartebex.model

data class PickupPointInfo(
    val address: ClientAddress,
    val discount: PointDiscount?,
    val description: String?
)
