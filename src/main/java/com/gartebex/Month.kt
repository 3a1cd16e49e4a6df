/*
 * Pairs each month with two string resources, a plain name and a form with an ending, plus
 * UNDEFINE, which uses one resource for both. fromDate reads the month digits of a date string and
 * returns the matching constant.
 */
package com.gartebex

import ge.luckycab.client.R

enum class Month (val monthStringResource: Int, val monthStringResourceWithEnding: Int) {
    JANUARY(R.string.month_january, R.string.month_of_january),
    FEBRUARY(R.string.month_february, R.string.month_of_february),
    MARCH(R.string.month_march, R.string.month_of_march),
    APRIL(R.string.month_april, R.string.month_of_april),
    MAY(R.string.month_may, R.string.month_of_may),
    JUNE(R.string.month_june, R.string.month_of_june),
    JULY(R.string.month_jule, R.string.month_of_jule),
    AUGUST(R.string.month_august, R.string.month_of_august),
    SEPTEMBER(R.string.month_september, R.string.month_of_september),
    OCTOBER(R.string.month_october, R.string.month_of_october),
    NOVEMBER(R.string.month_november, R.string.month_of_november),
    DECEMBER(R.string.month_december, R.string.month_of_december),
    UNDEFINE(R.string.month_undefine, R.string.month_undefine);

    companion object {
        /**
         * Throws if completionDate has fewer than 7 characters, because it takes the 2 month digits
         * from index 5 onward ("yyyy-MM-dd...").
         */
        fun fromDate(completionDate: String): Month {
            // Cuts from index 5 to the end, then keeps the first two characters, e.g. "YYYY-07-DD"
            // gives "07-DD", then "07", then JULY.
            val monthNumber = completionDate.subSequence(startIndex = 5, endIndex = completionDate.length).toString().subSequence(startIndex = 0, endIndex = 2).toString()
            // Any two characters other than "01" to "12" fall to UNDEFINE rather than throwing,
            // e.g. "YYYY-7-DD" yields "7-".
            return when (monthNumber) {
                "01" -> JANUARY
                "02" -> FEBRUARY
                "03" -> MARCH
                "04" -> APRIL
                "05" -> MAY
                "06" -> JUNE
                "07" -> JULY
                "08" -> AUGUST
                "09" -> SEPTEMBER
                "10" -> OCTOBER
                "11" -> NOVEMBER
                "12" -> DECEMBER
                else -> UNDEFINE
            }
        }
    }
}
