package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.bonuses.typeVip.BonusesTypeVipFragment

import n.a.a.h.a.b

/**
 * Each navigation produces a new BonusesTypeVipFragment with no arguments.
 */
class BonusesTypeVipScreen: b() {
    override fun getFragment(): Fragment {
        return BonusesTypeVipFragment()
    }
}
