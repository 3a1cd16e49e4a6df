package com.gartebex.dto

import com.google.gson.annotations.SerializedName

/**
 * DTO model representing a key along with its id.
 *
 * @property id identifier associated with the key
 * @property key key value
 */
class ApiKey {
    /**
     * Defaults to 0 when the response lacks an id, so 0 means not supplied.
     */
    @SerializedName("id") var id: Long = 0
    @SerializedName("key") var key: String? = null
}
