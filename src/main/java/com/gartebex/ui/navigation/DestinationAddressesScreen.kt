package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.orderCreation.destinationAddresses.DestinationAddressesFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Navigation target that returns a new DestinationAddressesFragment with no arguments on every
 * call.
 */
class DestinationAddressesScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = DestinationAddressesFragment()
}
