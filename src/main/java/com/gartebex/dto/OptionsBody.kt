package com.gartebex.dto

import com.google.gson.annotations.SerializedName

/**
 * Body containing only option ids.
 */
class OptionsBody(@SerializedName("options") val options: List<Long>)
