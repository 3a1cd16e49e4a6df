package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.profileScreen.editProfileName.EditProfileNameFragment

import n.a.a.h.a.b

/**
 * Each navigation produces a new EditProfileNameFragment with no arguments.
 */
class EditProfileNameScreen: b() {
    override fun getFragment(): Fragment {
        return EditProfileNameFragment()
    }
}
