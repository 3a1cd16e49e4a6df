/*
 * Navigation screen that returns a new PromoCodeFragment without arguments each time getFragment
 * is called.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.promoCode.PromoCodeFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class PromoCodeScreen:SupportAppScreen() {
    override fun getFragment(): Fragment {
        return PromoCodeFragment()
    }
}
