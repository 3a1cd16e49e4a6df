/*
 * Wraps the replenishment selection view as a Cicerone screen; getFragment builds a new
 * ReplenishmentSelectionFragment and attaches the chosen option only when one was supplied.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartebex.geo.PaymentPreference.PreferenceOption
import com.gartebex.ui.main.paymentMethods.replenishment.selection.ReplenishmentSelectionFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ReplenishmentSelectionScreen(
    private val replenishmentMethod: PreferenceOption? = null
) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val fragment: Fragment = ReplenishmentSelectionFragment()
        // A null option leaves the fragment's arguments null; it does not create an empty Bundle.
        if (replenishmentMethod != null) {
            val bundle = Bundle()
            bundle.putParcelable("replenishmentMethod", replenishmentMethod)
            fragment.arguments = bundle
        }
        return fragment
    }
}
