package com.gartebex.model

import com.gartebex.CapabilityType
import java.math.BigDecimal

/**
 * Represents customer or driver balance info.
 *
 * @param balance account balance.
 * @param accountType specify what kind of account it is.
 * @param threshold balance threshold.
 * @param limit balance limit.
 * @param breakdown components of the current balance.
 *
 */
class BalanceInfo(
   val balance:BigDecimal,
   val accountType:CapabilityType,
   val threshold:BigDecimal?,
   val limit:BigDecimal?,
   val breakdown:Array<BigDecimal>?)
