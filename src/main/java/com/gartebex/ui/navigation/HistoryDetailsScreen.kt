/*
 * Builds HistoryDetailsFragment and passes the order summary under the key "shortOrderInfo". With
 * no summary, the fragment's arguments stay null rather than becoming an empty Bundle.
 */
package com.gartebex.ui.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.gartebex.model.ShortOrderInfo
import com.gartebex.ui.main.history.historyDetails.HistoryDetailsFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class HistoryDetailsScreen(private val shortOrderInfo: ShortOrderInfo? = null) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return HistoryDetailsFragment().apply {
            arguments = shortOrderInfo?.let {
                bundleOf("shortOrderInfo" to shortOrderInfo)
            }
        }
    }
}
