/*
 * Declares the commands the create-ticket presenter sends to its screen: filling and clearing
 * address suggestion lists, opening the date, time, price and comment pickers, showing chosen
 * values, and enabling creation.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

import com.gartebex.model.NamedEntry
import java.math.BigDecimal
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Under SkipStrategy, a command sent while no view is attached is dropped rather than replayed
 * later.
 */
@StateStrategyType(SkipStrategy::class)
interface CreateTicketView : MvpView {

    fun insertDestinationAddresses(addresses: List<NamedEntry>)

    fun insertOriginAddresses(addresses: List<NamedEntry>)

    fun clearDestinationAddresses()

    fun clearOriginAddresses()

    fun showDayPicker(year: Int, month: Int, day: Int)

    fun showTimePicker(minute: Int, hour: Int)

    fun showPriceDialog(price: BigDecimal?)

    fun showCommentDialog(comment: String?)

    fun readyForCreateTicket()

    fun setCommentForTicket(comment: String)

    fun setPriceForTicket(price: String)

    /**
     * Setters with this strategy are kept until a view attaches, then run once and discarded.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setTimeForTicket(time: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setOriginAddressForTicket(address: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setDestinationAddressForTicket(address: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setDayForTicket(month: Int, day: Int)
}
