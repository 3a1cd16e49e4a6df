/*
 * Declares the single view command that shows destination addresses, with flags for removing the
 * last one and showing names.
 */
package com.gartebex.ui.main.orderCreation.destinationAddresses

import com.gartebex.model.Address
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface DestinationAddressesView : MvpView {

    fun showAddresses(addresses: List<Address>, canRemoveLast: Boolean, showAddressNames: Boolean)

}
