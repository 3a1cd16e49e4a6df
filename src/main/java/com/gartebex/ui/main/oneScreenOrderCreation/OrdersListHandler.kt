/*
 * Callback for a loaded order list: tells the presenter whether the list is empty, then refreshes
 * its login state.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import com.gartebex.dto.OrderState

class OrdersListHandler (private val presenter: OneScreenOrderCreationPresenter) : (List<OrderState>) -> Unit {
    override fun invoke(ordersList: List<OrderState>) {

        presenter.setActiveOrder(ordersList.isEmpty())
        presenter.updateLoginState()
    }
}
