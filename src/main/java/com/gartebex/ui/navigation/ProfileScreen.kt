/*
 * Navigation screen that returns a new ProfileFragment, with no arguments, on every getFragment
 * call.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.profileScreen.ProfileFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class ProfileScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = ProfileFragment()
}
