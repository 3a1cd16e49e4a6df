/*
 * Holds one day's date fields, three BigDecimal balance amounts and a friends count.
 */
package com.gartebex.model

import java.math.BigDecimal

data class ResultDayStat(
        val date: String,
        val year: Int,
        val month: Int,
        val day: Int,
        val plusBalance: BigDecimal,
        val plusBalanceRef: BigDecimal,
        val minusBalance: BigDecimal,
        val plusFriends: Int
)
