package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Navigation target that creates a new DepartureMapFragment with no arguments each time it is
 * opened.
 */
class DepartureMapScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return DepartureMapFragment()
    }
}
