/*
 * Gives Cicerone a screen that creates a new TimePickerFragment with no arguments each time it is
 * requested.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.main.timePicker.TimePickerFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class TimePickerScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return TimePickerFragment()
    }
}
