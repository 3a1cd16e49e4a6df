/*
 * Declares the one command the tab presenter sends; AddToEndSingleStrategy keeps only the latest
 * showAddresses call and replays it when a view attaches again.
 */
package com.gartebex.ui.main.geocodingScreen.tabGeocoding

import com.gartebex.model.ClientAddress
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface TabGeocodingView : MvpView {

    fun showAddresses(screenKey: String?, tabType: Int?, addressList: List<ClientAddress>)

}
