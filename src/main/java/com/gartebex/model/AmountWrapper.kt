/*
 * Wraps one BigDecimal; as a plain class, two wrappers compare by identity, not by amount.
 */
package com.gartebex.model

import java.math.BigDecimal

class AmountWrapper(val amount:BigDecimal)
