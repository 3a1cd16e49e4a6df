/*
 * Lists the commands a presenter sends to the ticket editing screen: filling each ticket field,
 * replacing or appending origin and destination suggestions, opening the day, time, price and
 * comment pickers, and signalling that the ticket can be saved.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import com.gartebex.model.NamedEntry
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import java.math.BigDecimal

/**
 * Under SkipStrategy no command is kept in the view state, so commands sent while no view is
 * attached are lost rather than replayed.
 */
@StateStrategyType(SkipStrategy::class)
interface HitchhikingEditTicketView : MvpView {
    fun setOriginAddressForTicket(address: String)
    fun setDestinationAddressForTicket(address: String)
    fun setDayForTicket(month: Int, day: Int)
    fun setPriceForTicket(price: String)
    fun setCommentForTicket(comment: String)
    fun clearOriginAddresses()
    fun showPriceDialog(price: BigDecimal?)
    fun insertOriginAddresses(addresses: List<NamedEntry>)
    fun clearDestinationAddresses()
    fun insertDestinationAddresses(addresses: List<NamedEntry>)
    /**
     * Takes minute before hour.
     */
    fun showTimePicker(minute: Int, hour: Int)
    fun showDayPicker(year: Int, month: Int, day: Int)
    fun setTimeForTicket(time: String)
    fun readyForSaveTicket()
    fun showCommentDialog(comment: String?)
}
