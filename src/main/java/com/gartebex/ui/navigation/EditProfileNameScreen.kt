package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.profileScreen.editProfileName.EditProfileNameFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Navigation target that creates a new EditProfileNameFragment with no arguments each time it is
 * opened.
 */
class EditProfileNameScreen: SupportAppScreen() {
    override fun getFragment(): Fragment {
        return EditProfileNameFragment()
    }
}
