/*
 * Opens OrderCompletionFragment and sets arguments only when idRoute is non-null.
 */
package com.gartebex.ui.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.gartebex.ui.main.orderCompletion.OrderCompletionFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class OrderCompletionScreen(
    private val idRoute: Long? = null,
    private val navigationTarget: String? = "regularNavigation"
) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return OrderCompletionFragment().apply {
            // "idRoute" and "navigationType" are written together. When idRoute is null,
            // navigationTarget is dropped too, even though it defaults to "regularNavigation".
            arguments = idRoute?.let {
                bundleOf(
                    Pair("idRoute", idRoute),
                    Pair("navigationType", navigationTarget)
                )
            }
        }
    }
}
