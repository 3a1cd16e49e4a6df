/*
 * Wraps the rating view as a Cicerone screen and passes the order id and navigation type to a new
 * RatingFragment through its arguments Bundle.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartebex.ui.main.rating.RatingFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class RatingScreen(
    private val orderId: Long,
    private val navigationType: String?
) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val fragment: Fragment = RatingFragment()
        val bundle = Bundle()
        bundle.putLong("orderId", orderId)
        // A null navigationType is still stored under its key as a null value, so the key is
        // present either way.
        bundle.putString("navigationType", navigationType)
        fragment.arguments = bundle
        return fragment
    }
}
