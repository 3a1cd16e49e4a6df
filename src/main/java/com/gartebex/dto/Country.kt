/*
 * Country entry with display name, ISO code, phone code and phone mask, all nullable strings read
 * from JSON.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class Country {
    @SerializedName("name")
    var name: String? = null
    @SerializedName("isoCode")
    var isoCode: String? = null
    @SerializedName("phoneCode")
    var phoneCode: String? = null
    @SerializedName("phoneMask")
    var phoneMask: String? = null
}
