/*
 * Supplies the pages of the geocoding screen's pager, each a TabGeocodingFragment built from the
 * source tag, a tab index and the editable flag. When the source tag is
 * "addressDestinationFragment" or isFromOrder is set, there are two pages and tab index 0 is never
 * created; otherwise three pages map directly to indexes 0 to 2. getCount, getItem and
 * getPageTitle each test that same condition, so they must change together. Only the visible
 * fragment is resumed, per BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
 */
package com.gartebex.ui.main.geocodingScreen

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.gartebex.ui.main.geocodingScreen.tabGeocoding.TabGeocodingFragment
import ge.luckycab.client.R

class GeocodingPagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context?,
    private val sourceTag: String?,
    private val isFromOrder: Boolean,
    private val isEditable: Boolean
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return if (sourceTag == "addressDestinationFragment" || isFromOrder) {
            2
        } else {
            3
        }
    }

    override fun getItem(position: Int): Fragment {
        val range = 0..1
        return when (position) {
            in range -> {
                // In two-page mode pages shift by one: page 0 creates tab index 1 and page 1
                // creates tab index 2.
                if (sourceTag != "addressDestinationFragment" && !isFromOrder) {
                    TabGeocodingFragment.newInstance(sourceTag, position, isEditable)
                } else {
                    TabGeocodingFragment.newInstance(sourceTag, position.inc(), isEditable)
                }
            }
            else -> TabGeocodingFragment.newInstance(sourceTag, 2, isEditable)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles follow the same shift as getItem; a null context gives null titles and an
        // out-of-range position an empty title.
        return when (position) {
            0 -> {
                if (sourceTag == "addressDestinationFragment" || isFromOrder) {
                    context?.getString(R.string.geocoding_screen_tab_address_history)
                } else {
                    context?.getString(R.string.geocoding_screen_tab_addresses_close)
                }
            }
            1 -> {
                if (sourceTag == "addressDestinationFragment" || isFromOrder) {
                    context?.getString(R.string.geocoding_screen_tab_addresses_my)
                } else {
                    context?.getString(R.string.geocoding_screen_tab_address_history)
                }
            }
            2 -> {
                context?.getString(R.string.geocoding_screen_tab_addresses_my)
            }
            else -> ""
        }
    }
}
