package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.profileScreen.editProfileEmail.EditProfileEmailFragment

import n.a.a.h.a.b

/**
 * Each navigation produces a new EditProfileEmailFragment with no arguments.
 */
class EditProfileEmailScreen : b() {
    override fun getFragment(): Fragment {
        return EditProfileEmailFragment()
    }
}
