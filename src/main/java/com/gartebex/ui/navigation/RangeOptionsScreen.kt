package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.main.orderOptions.RangeOptionsFragment
import n.a.a.h.a.b

/**
 * Opens the range options fragment with no arguments.
 */
class RangeOptionsScreen : b() {
    override fun getFragment(): Fragment {
        return RangeOptionsFragment()
    }
}
