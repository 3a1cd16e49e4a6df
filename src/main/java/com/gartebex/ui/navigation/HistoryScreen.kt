/*
 * Navigation screen that creates a new HistoryFragment with no arguments on every getFragment
 * call.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.history.HistoryFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class HistoryScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return HistoryFragment()
    }

}
