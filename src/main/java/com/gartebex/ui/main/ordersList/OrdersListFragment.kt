/*
 * Shows the user's orders in a RecyclerView, driven by OrdersListPresenter through the
 * OrdersListView callbacks. The presenter pushes the list and its click handler through showOrders
 * and stops the pull-to-refresh spinner through hideRefreshing. User actions go back to the
 * presenter: the menu icon, the add button and pull to refresh. While the screen is started, the
 * drawer of the hosting MainActivity is unlocked.
 */
package com.gartebex.ui.main.ordersList

import android.os.Bundle
import android.view.View
import com.gartebex.model.ShortOrderInfo
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.main.MainActivity
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_home_screen.*
import moxy.presenter.InjectPresenter

class OrdersListFragment : BaseFragment(), OrdersListView {

    override fun getContentLayoutId() = R.layout.fragment_home_screen

    @InjectPresenter
    lateinit var presenter: OrdersListPresenter

    override fun showOrders(shortOrderInfoList: List<ShortOrderInfo>, onOrderClick: (ShortOrderInfo) -> Unit) {
        // A new adapter is built on each call, so every update replaces the whole list instead of
        // changing rows in place.
        ordersListRecyclerView.adapter = ShortOrdersAdapter(shortOrderInfoList, onOrderClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The drawer stays enabled only while this screen is started; onStop locks it again.
     */
    override fun onStart() {
        super.onStart()
        (activity as MainActivity).setDrawerEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        (activity as MainActivity).setDrawerEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.apply {
            setupToolbar(this, R.drawable.ic_menu) {
                (activity as MainActivity?)?.openDrawer()

            }
        }

        ordersListAddOrderImageView.setOnDebounceClickListener { presenter.onAddOrderClicked() }

        // The spinner started by this gesture stays on until the presenter calls hideRefreshing.
        ordersListSwipeLayout.setOnRefreshListener {
            presenter.onRefresh()
        }
    }

    override fun hideRefreshing() {
        ordersListSwipeLayout.isRefreshing = false
    }
}
