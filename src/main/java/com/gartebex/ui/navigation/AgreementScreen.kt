/*
 * Navigation target for AgreementFragment that passes an optional key string under the argument
 * name "isBackToScreenKey".
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.agreement.AgreementFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class AgreementScreen(private val backToScreenKey: String?): SupportAppScreen() {
    override fun getFragment(): Fragment {
        return AgreementFragment().apply {
            // When the key is null, no arguments Bundle is set at all, so the fragment sees null
            // arguments.
            backToScreenKey?.let {
                arguments = Bundle().also { bundle ->
                    bundle.putString("isBackToScreenKey", backToScreenKey)
                }
            }
        }
    }
}
