/*
 * Turns network balance history entries into day stats for the presenter's month view. A date part
 * that cannot be read becomes zero instead of failing the whole list.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import com.gartebex.dto.BalanceHistoryNetworkModel
import com.gartebex.model.ResultDayStat
import io.reactivex.functions.Function
import java.math.BigDecimal

/**
 * Builds a ResultDayStat for each network entry, slicing the date string at fixed positions into year,
 * month and day.
 */
internal object HistoryItemMapper : Function<List<BalanceHistoryNetworkModel>, List<ResultDayStat>> {
    override fun apply(t: List<BalanceHistoryNetworkModel>) = t.map {
        // A null date becomes the empty string, so all three substrings throw
        // IndexOutOfBoundsException and year, month and day stay zero.
        val date = it.date.orEmpty()

        var year= 0
        try {
            // Each part is parsed in its own try, so one bad part does not zero the others. A
            // four-character date still yields its year, while month and day become zero.
            year = date.substring(0, 4).toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

        var month= 0
        try {
            // The date is "yyyy-MM-dd".
            month = date.substring(5, 7).toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

        var day= 0
        try {
            day = date.substring(8, 10).toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

        // TODO - if year = 0 || month = 0 || day = 0

        ResultDayStat(
            date,
            year,
            month,
            day,
            it.plusBalance ?: BigDecimal.ZERO,
            it.plusBalanceRef ?: BigDecimal.ZERO,
            it.minusBalance ?: BigDecimal.ZERO,
            it.plusFriends
        )
    }
}
