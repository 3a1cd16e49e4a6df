/*
 * Navigation target for ConfirmRegistrationFragment that carries optional
 * ConfirmRegistrationScreenData under the key "confirmationInfo".
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.confirmRegistration.ConfirmRegistrationFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class ConfirmRegistrationScreen(private val confirmRegistrationScreenData: ConfirmRegistrationScreenData? = null): SupportAppScreen() {
    override fun getFragment(): Fragment {
        // Unlike most screens here, an arguments Bundle is always set, and it holds null under the
        // key when no data was given.
        return ConfirmRegistrationFragment().also {
            it.arguments = Bundle().also {
                it.putParcelable("confirmationInfo", confirmRegistrationScreenData)
            }
        }
    }
}
