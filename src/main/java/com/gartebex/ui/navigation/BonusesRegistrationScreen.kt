/*
 * Navigation target that creates a new BonusesRegistrationFragment with no arguments each time it
 * is opened.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.bonuses.registration.BonusesRegistrationFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class BonusesRegistrationScreen: SupportAppScreen() {
    override fun getFragment(): Fragment {
        return BonusesRegistrationFragment()
    }
}
