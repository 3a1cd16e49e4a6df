/*
 * Moxy view contract for receiving an ordered list of route addresses.
 */
package com.gartebex.ui.main.orderProcessing.destinationAddresses

import com.gartebex.model.Address
import moxy.MvpView

interface DestinationAddressesView : MvpView {
    fun showRoute(route: List<Address>)
}
