/*
 * Turns a "yyyy-MM-dd'T'HH:mm" timestamp into a 24-hour "HH:mm" string.
 */
package com.gartebex.support

import android.annotation.SuppressLint

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateFormatter {

    @SuppressLint("SimpleDateFormat")
    fun formatTime(rawDate: String): String {
        var result = ""
        try {
            var date: Date? = null
            // parse reads only the leading match, so trailing seconds are ignored; on failure the
            // exception is logged and an empty string is returned.
            date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(rawDate)
            if (date != null) {
                val cal = Calendar.getInstance()
                cal.time = date
                // Single digits get a leading zero, so 9:05 becomes "09:05".
                val minutes = if (cal[Calendar.MINUTE] < 10)
                    "0" + cal[Calendar.MINUTE]
                else cal[Calendar.MINUTE].toString()
                val hours = if (cal[Calendar.HOUR_OF_DAY] < 10)
                    "0" + cal[Calendar.HOUR_OF_DAY]
                else cal[Calendar.HOUR_OF_DAY].toString()
                result = "$hours:$minutes"
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        return result
    }
}
