/*
 * Moxy view contract for the geocoding screen. Commands default to AddToEndSingleStrategy, so the
 * latest call of each is kept in the view state and replayed when a view reattaches; the
 * SkipStrategy commands (delete button, choose button, error text) reach only a view attached at
 * that moment and are not replayed.
 */
package com.gartebex.ui.main.geocodingScreen

import com.gartebex.model.ClientAddress
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface GeocodingView : MvpView {
    fun showSkipButton()
    fun showNetworkError()
    fun hideKeyboard()
    fun showAddresses(addresses: List<ClientAddress>)
    fun showProfileAddresses()
    fun switchLayoutState(showPager: Boolean)

    @StateStrategyType(value = SkipStrategy::class)
    fun showDeleteButton()

    @StateStrategyType(value = SkipStrategy::class)
    fun showError(text: String)

    @StateStrategyType(value = SkipStrategy::class)
    fun showChooseButton()

    fun showAddressName(text: String, suppressSearch: Boolean)
}
