package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import com.gartebex.dto.BalanceHistoryNetworkModel
import com.gartebex.model.DayStat
import io.reactivex.functions.Function

/**
 * Builds a DayStat for each network entry, slicing the date string at fixed positions into year,
 * month and day.
 */
internal object HistoryItemMapper : Function<List<BalanceHistoryNetworkModel>, List<DayStat>> {
    override fun apply(t: List<BalanceHistoryNetworkModel>) = t.map {

        // When parsing fails, whether from a non-numeric slice or a date too short to cut, the
        // field stays 0 and the stack trace is printed.
        var year= 0
        try {
            year = (it.date.substring(4, it.date.length)).toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

        var month= 0
        try {
            // Reads up to five characters starting at index 7; dates shorter than 12 characters
            // throw and leave month at 0.
            month = (it.date.substring(7, it.date.length)).substring(0, 5).toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

        var day= 0
        try {
            day = (it.date.substring(0, 8)).toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

        // TODO - if year = 0 || month = 0 || day = 0

        DayStat(
            it.date,
            year,
            month,
            day,
            it.plusBalance,
            it.plusBalanceRef,
            it.minusBalance,
            it.plusFriends
        )
    }
}
