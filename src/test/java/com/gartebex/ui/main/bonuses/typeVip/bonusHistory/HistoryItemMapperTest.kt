/*
 * Checks how HistoryItemMapper turns one balance-history record into a chart entry: the date
 * string splits into year, month and day, plusBalance passes through unchanged, and minusBalance
 * defaults to zero.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import com.gartebex.dto.BalanceHistoryNetworkModel
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class HistoryItemMapperTest {

    private fun day(date: String?) = BalanceHistoryNetworkModel().apply {
        this.date = date
        plusBalance = BigDecimal("3.50")
    }

    @Test
    fun serverDateGivesYearMonthAndDayOfTheChart() {
        val stat = HistoryItemMapper.apply(listOf(day("2024-03-15"))).single()
        assertEquals(listOf(2024, 3, 15), listOf(stat.year, stat.month, stat.day))
        assertEquals(BigDecimal("3.50"), stat.plusBalance)
        assertEquals(BigDecimal.ZERO, stat.minusBalance)
    }

    @Test
    fun missingDateLeavesTheFieldsAtZero() {
        // A null date gives 0 for all three fields instead of throwing.
        val stat = HistoryItemMapper.apply(listOf(day(null))).single()
        assertEquals(listOf(0, 0, 0), listOf(stat.year, stat.month, stat.day))
    }
}
