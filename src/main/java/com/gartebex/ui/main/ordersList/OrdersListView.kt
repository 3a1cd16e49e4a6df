/*
 * These are the commands the presenter sends to the orders screen. Moxy keeps only the latest
 * showOrders call and replays it on reattach. hideRefreshing goes only to a view that is attached
 * and is never stored.
 */
package com.gartebex.ui.main.ordersList

import com.gartebex.model.ShortOrderInfo
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface OrdersListView : MvpView {
    fun showOrders(
        shortOrderInfoList: List<ShortOrderInfo>,
        onOrderClick: (ShortOrderInfo) -> Unit
    )
    @StateStrategyType(SkipStrategy::class)
    fun hideRefreshing()
}
