/*
 * Defines the commands the history-detail screen accepts. With Moxy's AddToEndSingleStrategy, the
 * latest call of each method is replayed when a view reattaches. showMapState and showError use
 * SkipStrategy, so they reach only a view that is attached at the moment of the call.
 */
package com.gartebex.ui.main.history.historyDetails

import com.gartebex.model.ClientAddress
import com.gartebex.model.CompletedOrder
import com.gartebex.model.TitledCost
import com.gartebex.tracking.RideRequest
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface HistoryDetailsView : MvpView {

    fun showDate(date: String)

    fun showComment(comment: String)

    fun initMapWidget()

    fun showMapWidget()

    fun showAddresses(addresses: ArrayList<ClientAddress>)

    fun showCheck(route: ArrayList<TitledCost>, order: CompletedOrder)

    /**
     * usedBonuses and total are null when the amount is zero; toPay is never null.
     */
    fun showPayInfo(
        usedBonuses: String?,
        total: String?,
        toPay: String
    )

    @StateStrategyType(SkipStrategy::class)
    fun showMapState(state: RideRequest)

    fun hideMapWidget()

    @StateStrategyType(SkipStrategy::class)
    fun showError(message: String)
}
