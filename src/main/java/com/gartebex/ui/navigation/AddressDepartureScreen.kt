package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.geocodingScreen.GeocodingFragment

import n.a.a.h.a.b

/**
 * A null screen data is passed straight on to GeocodingFragment.newInstance.
 */
class AddressDepartureScreen(private val geocodingScreenData: GeocodingScreenData? = null) : b() {
    override fun getFragment(): Fragment {
        return GeocodingFragment.newInstance(geocodingScreenData)
    }
}
