/*
 * Opens MyAddressDetailsFragment and passes the given MyAddress under "myAddress". When no address
 * is given, the fragment gets null arguments instead of an empty Bundle.
 */
package com.gartebex.ui.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.gartebex.model.MyAddress
import com.gartebex.ui.main.myAddresses.details.MyAddressDetailsFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class MyAddressDetailsScreen(private val myAddress: MyAddress? = null) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return MyAddressDetailsFragment().apply {
            arguments = myAddress?.let { bundleOf("myAddress" to it) }
        }
    }
}
