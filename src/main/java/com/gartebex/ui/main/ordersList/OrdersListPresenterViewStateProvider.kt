/*
 * Gives Moxy a new OrdersListViewState for the presenter's commands to the view.
 */
package com.gartebex.ui.main.ordersList

class `OrdersListPresenter$$ViewStateProvider` : moxy.ViewStateProvider() {
    override fun getViewState(): moxy.viewstate.MvpViewState<out moxy.MvpView>? {
        return com.gartebex.ui.main.ordersList.OrdersListViewState()
    }
}
