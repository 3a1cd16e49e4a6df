package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.profileScreen.editProfileEmail.EditProfileEmailFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Navigation target that creates a new EditProfileEmailFragment with no arguments each time it is
 * opened.
 */
class EditProfileEmailScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return EditProfileEmailFragment()
    }
}
