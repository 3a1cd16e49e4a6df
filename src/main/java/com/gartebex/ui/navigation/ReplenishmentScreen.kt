/*
 * Wraps the replenishment view as a Cicerone screen; getFragment builds a new
 * ReplenishmentFragment and attaches the chosen payment option only when one was given.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartebex.geo.PaymentPreference.PreferenceOption
import com.gartebex.ui.main.paymentMethods.replenishment.ReplenishmentFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ReplenishmentScreen(
    private val replenishmentMethod: PreferenceOption? = null
) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val fragment: Fragment = ReplenishmentFragment()
        // With no option, no Bundle is attached at all, so the fragment's arguments stay null
        // rather than being an empty Bundle.
        if (replenishmentMethod != null) {
            val bundle = Bundle()
            bundle.putParcelable("replenishmentMethod", replenishmentMethod)
            fragment.arguments = bundle
        }
        return fragment
    }
}
