/*
 * Connects the paging list to the presenter: a request for the next page calls reloadDriverTickets
 * without passing the page number, and released pages are ignored.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import com.gartebex.ui.customView.PagingRecyclerView

class HitchhikingPagingListener(private val fragment: HitchhikingFilterFragment) :
    PagingRecyclerView.PagingListener {
    override fun onLoadNextPage(nextPage: Int) {
        fragment.presenter.reloadDriverTickets()
    }

    override fun onPageReleased(page: Int) {

    }
}
