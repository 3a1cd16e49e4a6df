/*
 * Gives Cicerone a screen that creates a new argument-less ServiceNotSupportedFragment on each
 * request, used as the overlay for the service-not-supported key.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.common.serviceNotSupported.ServiceNotSupportedFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ServiceNotSupportedOverlayScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return ServiceNotSupportedFragment()
    }
}
