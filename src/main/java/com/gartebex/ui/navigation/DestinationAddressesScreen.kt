package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.orderCreation.destinationAddresses.DestinationAddressesFragment

import n.a.a.h.a.b

class DestinationAddressesScreen : b() {
    /**
     * Each navigation produces a new DestinationAddressesFragment with no arguments.
     */
    override fun getFragment(): Fragment = DestinationAddressesFragment()
}
