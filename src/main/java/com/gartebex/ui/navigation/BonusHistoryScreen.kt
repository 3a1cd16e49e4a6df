package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.bonuses.typeVip.bonusHistory.BonusHistoryFragment

import n.a.a.h.a.b

/**
 * Each navigation produces a new BonusHistoryFragment with no arguments.
 */
class BonusHistoryScreen: b() {
    override fun getFragment(): Fragment {
        return BonusHistoryFragment()
    }
}
