/*
 * Commands the address list screen accepts. Under SkipStrategy, a command reaches only a view that
 * is attached at the time and is not replayed on reattach.
 */
package com.gartebex.ui.main.myAddresses

import com.gartebex.model.MyAddress
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface MyAddressView : MvpView {
    fun showAddresses(addresses: List<MyAddress>?)

    fun hideActionsDialog()

    fun showError(localizedMessage: String)

    fun showActionsDialog(title: String, text: String)

    fun removeAddress(id: Long)
}
