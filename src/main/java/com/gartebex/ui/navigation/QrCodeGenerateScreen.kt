/*
 * Opens QrCodeGenerateFragment and passes referralCode under "referralCode" only when it is
 * non-null. Otherwise the fragment's arguments remain null.
 */
package com.gartebex.ui.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.gartebex.ui.main.bonuses.qrCodeGenerate.QrCodeGenerateFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class QrCodeGenerateScreen(private val referralCode: String? = null) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return QrCodeGenerateFragment().apply {
            arguments = referralCode?.let { bundleOf("referralCode" to it) }
        }
    }
}
