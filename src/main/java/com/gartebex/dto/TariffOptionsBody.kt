/*
 * Sends a tariff id with its chosen option ids; the option list may be null.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class TariffOptionsBody (
    @SerializedName("tariffId") val tariffId: Long,
    @SerializedName("options") val options: List<Long>?
)
