/*
 * Wraps the splash view as a Cicerone screen, passing an optional order id, chat location and
 * navigation type to a new SplashFragment through its arguments. All three keys are always
 * written, even when their values are null.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartebex.ui.main.splash.SplashFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class SplashScreen(
    private val orderId: Long?,
    private val chatLocation: String?,
    private val navigationType: String?
) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val fragment: Fragment = SplashFragment()
        val bundle = Bundle()
        // Bundle.putLong takes a primitive, so a null orderId is stored as 0L; the reader cannot
        // tell a missing id from an id of zero.
        bundle.putLong("orderId", orderId ?: 0L)
        bundle.putString("chatLocation", chatLocation)
        bundle.putString("navigationType", navigationType)
        fragment.arguments = bundle
        return fragment
    }
}
