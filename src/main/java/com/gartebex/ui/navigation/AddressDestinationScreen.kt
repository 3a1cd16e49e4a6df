/*
 * Builds the same GeocodingFragment as AddressDepartureScreen from optional data. Only the class
 * differs, so its default Cicerone screen key, the class name, differs too.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.geocodingScreen.GeocodingFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class AddressDestinationScreen(private val geocodingScreenData: GeocodingScreenData? = null) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return GeocodingFragment.newInstance(geocodingScreenData)
    }
}
