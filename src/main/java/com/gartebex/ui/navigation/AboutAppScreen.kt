/*
 * Navigation target that creates a new AboutAppFragment, with no arguments, each time it is
 * opened.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.aboutApp.AboutAppFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class AboutAppScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return AboutAppFragment()
    }
}
