/*
 * Wraps the search-on-map view as a Cicerone screen, handing an optional SearchOnMapScreenData to
 * a new SearchOnMapFragment through its arguments Bundle.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartebex.ui.main.searchOnMapScreen.SearchOnMapFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class SearchOnMapScreen(
    private val searchOnMapScreenData: SearchOnMapScreenData? = null
) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val fragment: Fragment = SearchOnMapFragment()
        // Without data the fragment gets no arguments Bundle at all.
        if (searchOnMapScreenData != null) {
            val bundle = Bundle()
            // The Bundle key is "searchOnMapScreen", not the class name, so the reading side must
            // use this exact string.
            bundle.putParcelable("searchOnMapScreen", searchOnMapScreenData)
            fragment.arguments = bundle
        }
        return fragment
    }
}
