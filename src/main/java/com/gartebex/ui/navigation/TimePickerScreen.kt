package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.main.timePicker.TimePickerFragment
import n.a.a.h.a.b

/**
 * Opens the time picker fragment with no arguments.
 */
class TimePickerScreen : b() {
    override fun getFragment(): Fragment {
        return TimePickerFragment()
    }
}
