package com.gartebex.ui.main.myAddresses

import com.gartebex.model.Address
import com.gartebex.model.AddressComponent
import com.gartebex.model.ClientAddress
import com.gartebex.model.GeoPoint

// The saved-address screens read a ClientAddress through these names: location() is its Address,
// title and subtitle are the two lines of Address.splitForDisplay(), point is the position, and
// the details' flat and entrance read as flat number and front door number.

fun ClientAddress.location(): Address = address

/**
 * Returns the Details object itself, so changes made through it show in this address.
 */
fun ClientAddress.details(): ClientAddress.Details = details

/**
 * title and subtitle each call splitForDisplay() again, so reading both splits the address twice.
 */
val Address.title: String get() = splitForDisplay().first

val Address.subtitle: String get() = splitForDisplay().second

/**
 * Function forms of title and subtitle for callers that call rather than read a property.
 */
fun Address.title(): String = title

fun Address.subtitle(): String = subtitle

val Address.point: GeoPoint? get() = position

/** The first component of the address, or null when it has none (a bare point on the map). */
fun Address.addressComponent(): AddressComponent? = components?.firstOrNull()

fun ClientAddress.Details.flatNumber(): String? = flat

fun ClientAddress.Details.frontDoorNumber(): String? = entrance

fun ClientAddress.Details.comment(): String? = comment

/**
 * These setters write into the Details object, so every holder of the same object sees the change.
 */
fun ClientAddress.Details.setFlatNumber(flatNumber: String?) {
    flat = flatNumber
}

fun ClientAddress.Details.setFrontDoorNumber(frontDoorNumber: String?) {
    entrance = frontDoorNumber
}

fun ClientAddress.Details.setComment(comment: String?) {
    this.comment = comment
}
