package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.main.settings.SettingsFragment
import n.a.a.h.a.b

/**
 * Opens the settings fragment with no arguments.
 */
class SettingsScreen : b() {
    override fun getFragment(): Fragment {
        return SettingsFragment()
    }
}
