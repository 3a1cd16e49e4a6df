/*
 * Gives Cicerone a screen that builds a new RangeOptionsFragment, with no arguments, each time the
 * router asks for one.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.main.orderOptions.RangeOptionsFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class RangeOptionsScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return RangeOptionsFragment()
    }
}
