/*
 * Callback that hands each received balance info to the presenter as the new estimate.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import com.gartebex.model.BalanceInfo

class OrderEventHandler (private val presenter: OneScreenOrderCreationPresenter) : (BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: BalanceInfo) {
        presenter.setEstimate(balanceInfo)
    }
}
