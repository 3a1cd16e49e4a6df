/*
 * Opens OrderCreationMapFragment and passes previousScreenKey under "previousScreenKey" when it is
 * non-null. Otherwise the fragment's arguments are null.
 */
package com.gartebex.ui.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.gartebex.ui.main.orderCreation.OrderCreationMapFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class OrderCreationScreen(private val previousScreenKey: String? = null) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return OrderCreationMapFragment().apply {
            arguments = previousScreenKey?.let { bundleOf("previousScreenKey" to it) }
        }
    }
}
