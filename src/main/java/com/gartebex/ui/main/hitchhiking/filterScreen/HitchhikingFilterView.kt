/*
 * Declares the commands the filter presenter sends to its screen: filter field values, date and
 * time pickers, address suggestions and driver tickets. Through Moxy, a command without its own
 * annotation uses SkipStrategy, so it runs only while a view is attached and is dropped otherwise.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import com.gartebex.model.NamedEntry
import com.gartebex.model.RideOffer
import com.gartebex.model.RideSummary
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface HitchhikingFilterView : MvpView {

    fun showTimePicker(hour: Int, minute: Int)

    /**
     * The filter field setters keep only their latest call in the view state and replay it when a
     * view attaches again, for example after the screen is recreated.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setDestinationAddressInFilter(destinationAddress: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setTimeInFilter(time: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setDayInFilter(month: Int, day: Int)

    fun showDayPicker(year: Int, month: Int, day: Int)

    fun insertDestinationAddresses(destinationAddresses: List<NamedEntry>)

    fun insertOriginAddresses(originAddresses: List<NamedEntry>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setOriginAddressInFilter(originAddress: String)

    fun setCurrencySign(sign: String)

    fun clearDriversTickets()

    fun callToDriver(phone: String)

    /**
     * Kept until a view is attached, then run once and removed from the state, so a page of
     * tickets is not appended a second time when the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun insertDriversTickets(driverShortTickets: List<RideSummary>)

    fun clearDestinationAddresses()

    fun showDriverTicket(driverFullTicket: RideOffer, currencySign: String)

    fun clearOriginAddresses()
}
