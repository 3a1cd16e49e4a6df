/*
 * Both fields are strings, including "allow", so callers compare text rather than a Boolean.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class DispatcherCall {
    @SerializedName("allow") var allow: String? = null
    @SerializedName("number") var number: String? = null
}
