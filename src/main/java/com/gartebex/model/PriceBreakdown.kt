/*
 * Price summary with a BigDecimal total; all fields optional, only the note mutable.
 */
package com.gartebex.model

import java.math.BigDecimal

class PriceBreakdown(
    val total: BigDecimal? = null,
    val discountPercent: Int? = null,
    val currency: String? = null,
    val label: String? = null,
    var note: String? = null
)
