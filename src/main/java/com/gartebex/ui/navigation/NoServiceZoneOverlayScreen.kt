/*
 * Navigation screen that returns a new NoServiceZoneFragment, with no arguments, on each
 * getFragment call.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.common.serviceNotSupported.NoServiceZoneFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class NoServiceZoneOverlayScreen:SupportAppScreen() {
    override fun getFragment(): Fragment {
        return NoServiceZoneFragment()
    }
}
