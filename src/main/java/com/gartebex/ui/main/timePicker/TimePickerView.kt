/*
 * Commands the presenter sends to its fragment; with SkipStrategy, commands are not queued, so a
 * view that is not attached misses them.
 */
package com.gartebex.ui.main.timePicker

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import org.joda.time.LocalDateTime

@StateStrategyType(value = SkipStrategy::class)
interface TimePickerView : MvpView {
    fun showIncorrectOrderDelay()
    fun hideKeyboard()
    fun setInitialTime(orderTime: LocalDateTime)
}
