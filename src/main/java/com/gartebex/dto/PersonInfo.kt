/*
 * Personal details sent inside RegistrationBody; gender is a nullable Int and birthDate a string,
 * both null when unset.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class PersonInfo {
    @SerializedName("lastName") var lastName: String? = null
    @SerializedName("firstName") var firstName: String? = null
    @SerializedName("middleName") var middleName: String? = null
    @SerializedName("gender") var gender: Int? = null
    @SerializedName("birthDate") var birthDate: String? = null
}
