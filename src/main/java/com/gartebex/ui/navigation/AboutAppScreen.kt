package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.aboutApp.AboutAppFragment

import n.a.a.h.a.b

/**
 * Each navigation produces a new AboutAppFragment with no arguments.
 */
class AboutAppScreen : b() {
    override fun getFragment(): Fragment {
        return AboutAppFragment()
    }
}
