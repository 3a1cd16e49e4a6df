package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.common.serviceNotSupported.ServiceNotSupportedFragment
import n.a.a.h.a.b

/**
 * Shows the service-not-supported fragment with no arguments.
 */
class ServiceNotSupportedOverlayScreen : b() {
    override fun getFragment(): Fragment {
        return ServiceNotSupportedFragment()
    }
}
