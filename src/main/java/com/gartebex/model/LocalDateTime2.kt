/*
 * Keeps date and time fields and converts them to and from text with seconds. Each instance has
 * its own calendar and formatter, which both methods reuse.
 */
package com.gartebex.model

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

class LocalDateTime2 (
    var year: Int,
    var month: Int,
    var day: Int,
    var hour: Int,
    var minute: Int
) {
    private val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

    private val calendar = GregorianCalendar.getInstance()

    fun formatDateTime(): String {
        // Seconds are always set to 0. The month is zero-based as in Calendar, so month 0 is
        // January.
        calendar.set(year, month, day, hour, minute, 0)
        return formatter.format(calendar.time)
    }

    /**
     * After parsing, every field is reloaded from the calendar, so month comes back zero-based as
     * well.
     */
    fun parseDateTime(localDateTime: String) {
        formatter.parse(localDateTime)?.let { calendar.time = it }
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
    }
}
