/*
 * Navigation target that builds a GeocodingFragment through its newInstance factory and passes the
 * optional GeocodingScreenData through unchanged, null included.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.geocodingScreen.GeocodingFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class AddressDepartureScreen(private val geocodingScreenData: GeocodingScreenData? = null) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return GeocodingFragment.newInstance(geocodingScreenData)
    }
}
