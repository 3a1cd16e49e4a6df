/*
 * Passenger record with id, name parts and phone; id reads as 0 and the strings as null when their
 * keys are missing.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class Passenger {
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("firstName")
    var firstName: String? = null
    @SerializedName("middleName")
    var middleName: String? = null
    @SerializedName("lastName")
    var lastName: String? = null
    @SerializedName("phone")
    var phone: String? = null
}
