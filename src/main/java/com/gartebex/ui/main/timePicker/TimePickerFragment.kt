/*
 * Lets the user pick an order time from three pickers: a day offset from today, an hour, and a
 * ten-minute slot. The presenter pushes a starting time through setInitialTime, which fills the
 * pickers and their labels. Each picker change then refreshes a window text of ten minutes either
 * side of the chosen time. The ready button sends the choice to the presenter as minutes since
 * today's midnight. The listeners and the click read the picker values directly, so those values
 * only mean something once setInitialTime has filled the pickers.
 */
package com.gartebex.ui.main.timePicker

import android.os.Bundle
import android.view.View
import com.gartebex.AppBuildConfig
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.formatMinutesAsTime
import com.gartebex.util.hideKeyboard
import com.gartebex.util.isCloseToEquals
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.showToast
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_time_picker.*
import moxy.presenter.InjectPresenter
import org.joda.time.Days
import org.joda.time.LocalDateTime
import java.util.Calendar

class TimePickerFragment : BaseFragment(), TimePickerView {

    override fun getContentLayoutId() = R.layout.fragment_time_picker

    @InjectPresenter
    lateinit var presenter: TimePickerPresenter

    override fun showIncorrectOrderDelay() {
        showToast(R.string.time_picker_incorrect_order_delay)
    }

    /**
     * Builds the window text from the hour and slot only; the day picker does not enter it.
     * Example: hour 14 and slot index 3 give 870 minutes, so the window runs from 860 to 880
     * minutes.
     */
    private fun updateOrderTimeText() {
        val hourMinutes = timePickerHourNumberPicker.value * 60
        val startMinutes = timePickerMinuteNumberPicker.value * 10 + hourMinutes - 10
        val startTime = formatMinutesAsTime(startMinutes.toLong())
        val endMinutes = timePickerMinuteNumberPicker.value * 10 + hourMinutes + 10
        val endTime = formatMinutesAsTime(endMinutes.toLong())
        val text = "$startTime - $endTime"
        timePickerOrderTimeTextView.text = getString(R.string.time_picker_order_time, text)
    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    // TimePickerView
    override fun setInitialTime(orderTime: LocalDateTime) {
        run {
            timePickerDayNumberPicker.minValue = 0
            timePickerDayNumberPicker.maxValue = 29
            // Positions in this list match Calendar.MONTH, which counts January as 0, so the list
            // order must stay January to December.
            val monthNames = monthNameResIds.map { getString(it) }
            // Index i of the day picker labels the date i days from today, so the picker value
            // doubles as the day offset used on save.
            val dayValues = mutableListOf(getString(R.string.time_picker_today), getString(R.string.time_picker_tomorrow))
            (2..30).forEach { index ->
                val calendar = Calendar.getInstance()
                // Each label starts from the current moment and adds index days, so month and year
                // changes are handled by Calendar.
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.add(Calendar.DAY_OF_MONTH, index)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val month = monthNames[calendar.get(Calendar.MONTH)]
                dayValues.add("$day  $month")
            }
            timePickerDayNumberPicker.displayedValues = dayValues.toTypedArray()

            val current = LocalDateTime.now()
            // The day index is the number of calendar days from today to the order day.
            val diff = Days.daysBetween(current.toLocalDate(), orderTime.toLocalDate()).days
            timePickerDayNumberPicker.value = diff
        }
        run {
            val values = (0..23).map { it.toString() }.toTypedArray()
            var hour = orderTime.hourOfDay
            // When the order is close to now and at or past minute 40, the rounded-up minute below
            // passes the hour, so the hour advances; at hour 23 it wraps to 0 of the next day.
            if (orderTime.minuteOfHour >= 40 && orderTime.isCloseToEquals(LocalDateTime.now()))
                hour++
            if (hour > 23) {
                hour = 0
                timePickerDayNumberPicker.value = timePickerDayNumberPicker.value + 1
            }
            timePickerHourNumberPicker.minValue = 0
            timePickerHourNumberPicker.maxValue = 23
            timePickerHourNumberPicker.displayedValues = values
            timePickerHourNumberPicker.value = hour
        }
        run {
            val values = (0..50 step 10).map { it.toString() }.toTypedArray()
            // Near now the slot rounds up with a margin: minute 25 gives 45 / 10 = 4, shown as 40,
            // so the chosen slot falls 11 to 20 minutes after the order minute. Otherwise it
            // rounds down: minute 37 gives slot 3, shown as 30.
            var minute = if (orderTime.isCloseToEquals(LocalDateTime.now()))
                (orderTime.minuteOfHour + 20) / 10
            else
                orderTime.minuteOfHour / 10
            timePickerMinuteNumberPicker.minValue = 0
            timePickerMinuteNumberPicker.maxValue = values.lastIndex
            // Only the first label is padded, so it reads 00 rather than 0.
            values[0] = "00"
            timePickerMinuteNumberPicker.displayedValues = values
            timePickerMinuteNumberPicker.value = minute
        }

        // Sets the window text once here; after that, the value-changed listeners keep it current.
        updateOrderTimeText()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(toolbar) { presenter.closeScreen() }

        timePickerReadyTextView.setOnDebounceClickListener {
            // Picker values add up to minutes since today's midnight: day 1, hour 9 and slot 3
            // give 1440 + 540 + 30 = 2010. The presenter rejects a result that is not later than
            // the current time.
            val dayMinutes = timePickerDayNumberPicker.value * 24 * 60
            val dayAndHourMinutes = timePickerHourNumberPicker.value * 60 + dayMinutes
            val totalMinutes = timePickerMinuteNumberPicker.value * 10 + dayAndHourMinutes
            presenter.saveOrderTime(totalMinutes.toLong())
        }

        timePickerDayNumberPicker.setOnValueChangedListener { _,_,_ -> updateOrderTimeText() }
        timePickerHourNumberPicker.setOnValueChangedListener { _,_,_ -> updateOrderTimeText() }
        timePickerMinuteNumberPicker.setOnValueChangedListener { _,_,_ -> updateOrderTimeText() }


        // maxOrderDays is used here only as text; the day picker range is fixed at 30 values
        // above.
        timePickerInfoTextView.text = getString(R.string.time_picker_info, AppBuildConfig.maxOrderDays.toString())
    }

    companion object {

        private val monthNameResIds = listOf(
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
        )

    }
}
