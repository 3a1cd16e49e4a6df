/*
 * Declares the commands a presenter sends to the my-orders screen: ticket lists, currency sign,
 * section titles keyed by adapter position, and per-position ticket updates or removal.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

import com.gartebex.model.TripRequest
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import java.util.HashMap

/**
 * SkipStrategy keeps no command history, so a view attached later gets none of these calls
 * replayed.
 */
@StateStrategyType(SkipStrategy::class)
interface MyOrdersView: MvpView {

    fun setPagingListener()

    fun showTickets(tickets: List<TripRequest>)

    fun showNewTickets(tickets: List<TripRequest>)

    fun setCurrencySign(currencySign: String)

    fun showSectionTitles(titles: HashMap<Int, String>)

    fun showHistoryTicket(position: Int, ticket: TripRequest, currency: String)

    fun showActiveTicket(position: Int, ticket: TripRequest, currency: String)

    fun removeTicket(position: Int)
}
