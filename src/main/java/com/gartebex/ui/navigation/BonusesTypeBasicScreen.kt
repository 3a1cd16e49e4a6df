package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.bonuses.typeBasic.BonusesTypeBasicFragment

import n.a.a.h.a.b

/**
 * Each navigation produces a new BonusesTypeBasicFragment with no arguments.
 */
class BonusesTypeBasicScreen: b() {
    override fun getFragment(): Fragment {
        return BonusesTypeBasicFragment()
    }
}
