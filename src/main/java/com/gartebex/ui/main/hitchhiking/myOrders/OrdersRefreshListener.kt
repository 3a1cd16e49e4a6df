package com.gartebex.ui.main.hitchhiking.myOrders

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class OrdersRefreshListener(private val fragment: MyOrdersFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // A swipe only asks the presenter to reload; the spinner is stopped later through
        // showNewTickets.
        fragment.presenter.loadClientTickets()
    }
}
