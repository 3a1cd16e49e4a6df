/*
 * Contract the address-list presenter calls; with SkipStrategy the call is not stored, so a
 * recreated view gets no replay.
 */
package com.gartebex.ui.common.widgetListAddress

import com.gartebex.model.ClientAddress
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface WidgetListAddressView: MvpView {

    fun showAddresses(
        addressesList: List<ClientAddress>,
        useDisplayName: Boolean)

}
