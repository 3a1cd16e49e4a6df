package com.gartebex.ui.main.ordersList

/**
 * Gives Moxy the view state that replays commands to OrdersListView.
 */
class OrdersListPresenterViewStateProvider : moxy.ViewStateProvider() {
    override fun getViewState(): moxy.viewstate.MvpViewState<out moxy.MvpView>? {
        return com.gartebex.ui.main.ordersList.OrdersListViewState()
    }
}
