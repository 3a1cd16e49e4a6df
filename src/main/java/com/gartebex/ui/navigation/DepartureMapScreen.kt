package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment

import n.a.a.h.a.b

/**
 * Each navigation produces a new DepartureMapFragment with no arguments.
 */
class DepartureMapScreen : b() {
    override fun getFragment(): Fragment {
        return DepartureMapFragment()
    }
}
