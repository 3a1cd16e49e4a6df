/*
 * Commands for the details screen. AddToEndSingleStrategy keeps the latest call of each command
 * and replays it to a reattached view.
 */
package com.gartebex.ui.main.myAddresses.details

import com.gartebex.model.MyAddress
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface MyAddressDetailsView : MvpView {

    fun showAddress(myAddress: MyAddress)

    fun hideKeyboard()

}
