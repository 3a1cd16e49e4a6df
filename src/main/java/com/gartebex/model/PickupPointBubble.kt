/*
 * Data holder pairing a client address with a currency sign, an optional discount and an optional
 * description.
 */
package com.gartebex.model

data class PickupPointBubble(
    val clientAddress: ClientAddress,
    val currencySign: String,
    val discount: Double?,
    val description: String?
)
