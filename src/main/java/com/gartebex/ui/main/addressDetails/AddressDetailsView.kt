package com.gartebex.ui.main.addressDetails

import com.gartebex.model.ClientAddress
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Each command keeps only its latest call, so a reattached view gets the last address, name and
 * button state.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface AddressDetailsView : MvpView {
    fun hideKeyboard()
    fun showAddress(details: ClientAddress.Details)
    fun showAddressName(name: String)
    fun onAddressSaved()
    fun hideAddToMyAddressButton()
}
