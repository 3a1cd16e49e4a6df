/*
 * Opens LoginFragment. A non-null backToScreenKey is stored as a String under the key
 * "isBackToScreenKey", despite that key's boolean-style name. A null key leaves the fragment's
 * arguments null.
 */
package com.gartebex.ui.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.gartebex.ui.main.login.LoginFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class LoginScreen(private val backToScreenKey:String?) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return LoginFragment().apply {
            arguments = backToScreenKey?.let {
                bundleOf(
                    Pair(
                        "isBackToScreenKey",
                        backToScreenKey
                    )
                )
            }
        }
    }
}
