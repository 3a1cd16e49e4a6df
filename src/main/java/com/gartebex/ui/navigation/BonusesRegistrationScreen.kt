package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.bonuses.registration.BonusesRegistrationFragment

import n.a.a.h.a.b

/**
 * Each navigation produces a new BonusesRegistrationFragment with no arguments.
 */
class BonusesRegistrationScreen: b() {
    override fun getFragment(): Fragment {
        return BonusesRegistrationFragment()
    }
}
