/*
 * A function object that hands each balance info it receives to the presenter as the current
 * estimate.
 */
package com.gartebex.ui.main.orderCreation

import com.gartebex.model.BalanceInfo

internal class RouteUpdateHandler(private val presenter: OrderCreationMapPresenter) : Function1<BalanceInfo, Unit> {

    override fun invoke(balanceInfo: BalanceInfo) {
        presenter.setCurrentEstimate(balanceInfo)
    }
}
