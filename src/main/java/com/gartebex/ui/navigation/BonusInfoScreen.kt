package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.bonuses.typeVip.bonusInfo.BonusInfoFragment

import n.a.a.h.a.b

/**
 * Each navigation produces a new BonusInfoFragment with no arguments.
 */
class BonusInfoScreen: b() {
    override fun getFragment(): Fragment {
        return BonusInfoFragment()
    }
}
