/*
 * Gives Cicerone a screen that creates a new SettingsFragment with no arguments on each request.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.main.settings.SettingsFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class SettingsScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return SettingsFragment()
    }
}
