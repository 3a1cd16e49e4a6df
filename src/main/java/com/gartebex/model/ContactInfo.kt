/*
 * Plain holder for a contact's id, name parts and phone, where only middleName may be null.
 */
package com.gartebex.model

class ContactInfo(
    val id: Long,
    val firstName: String,
    val middleName: String?,
    val lastName: String,
    val phone: String
)
