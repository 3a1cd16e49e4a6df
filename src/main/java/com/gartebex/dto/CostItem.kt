/*
 * One titled cost line; the amount is a BigDecimal, so decimal values from JSON are kept exactly.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class CostItem {
    @SerializedName("title") var title: String? = null
    @SerializedName("cost") var cost: BigDecimal? = null
}
