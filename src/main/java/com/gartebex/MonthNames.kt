/*
 * Holds the twelve month_of_ string ids in calendar order, so a zero-based month index n gives
 * month n+1's name.
 */
package com.gartebex

import ge.luckycab.client.R

object MonthNames {
    val monthNameIds = arrayOf(
        R.string.month_of_january,
        R.string.month_of_february,
        R.string.month_of_march,
        R.string.month_of_april,
        R.string.month_of_may,
        R.string.month_of_june,
        R.string.month_of_jule,
        R.string.month_of_august,
        R.string.month_of_september,
        R.string.month_of_october,
        R.string.month_of_november,
        R.string.month_of_december
    ).toList()
}
