/*
 * A category with a Long id that is 0 if absent, plus a nullable name and parent name.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class CategoryNetworkModel {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("parentName")
    var parentName: String? = null
}
