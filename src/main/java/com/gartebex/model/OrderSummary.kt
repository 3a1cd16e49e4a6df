/*
 * Mutable order summary whose fields all default to null, so it can be filled in part.
 */
package com.gartebex.model

import java.math.BigDecimal

class OrderSummary(
	var id: Long? = null,
	var title: String? = null,
	var parentId: Long? = null,
	var city: String? = null,
	var address: String? = null,
	var amount: BigDecimal? = null,
	var code: String? = null
)
