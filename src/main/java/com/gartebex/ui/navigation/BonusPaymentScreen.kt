package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.bonuspayment.BonusPaymentFragment

import n.a.a.h.a.b

/**
 * Each navigation produces a new BonusPaymentFragment with no arguments.
 */
class BonusPaymentScreen: b() {
    override fun getFragment(): Fragment {
        return BonusPaymentFragment()
    }
}
