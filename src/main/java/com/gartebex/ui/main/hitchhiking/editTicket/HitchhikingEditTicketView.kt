package com.gartebex.ui.main.hitchhiking.editTicket

import com.gartebex.model.NamedEntry
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import java.math.BigDecimal

/**
 * SkipStrategy means commands sent while no view is attached are dropped, not replayed when the
 * view returns.
 */
@StateStrategyType(SkipStrategy::class)
interface HitchhikingEditTicketView : MvpView {
    fun showOriginAddress(address: String)
    fun showDestinationAddress(address: String)
    fun showTime(hour: Int, minute: Int)
    fun showDate(date: String)
    fun showTicketTitle(title: String)
    fun showLoading()
    fun showPrice(price: BigDecimal)
    fun showOriginAddresses(addresses: List<NamedEntry>)
    fun hideLoading()
    fun showDestinationAddresses(addresses: List<NamedEntry>)
    /**
     * showTime and showTimeState take the same hour and minute pair.
     */
    fun showTimeState(hour: Int, minute: Int)
    fun showDateTime(day: Int, month:Int, year: Int)
    fun showError(message: String)
    fun showEmptyState()
    fun showAddressHint(hint: String)
}
