/*
 * Scroll listener that asks its PagingRecyclerView to load the next page once the list nears its
 * end, unless a load is running or the end is reached.
 */
package com.gartebex.ui.customView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PagingScrollListener internal constructor(private val pagingView: PagingRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A null layout manager casts to null, so the check is skipped.
        LinearLayoutManager::class.java.cast(recyclerView.layoutManager)?.let { layoutManager ->
            val itemCount = layoutManager.itemCount
            // Fires when the last visible position is at least itemCount minus 2; with 10 items,
            // position 8 gives 10 >= 10, but position 7 gives 9.
            val visibleItemCount = layoutManager.findLastVisibleItemPosition() + 2 >= itemCount
            if ((itemCount > 0) && visibleItemCount && !PagingRecyclerView.isLoading(pagingView) && !PagingRecyclerView.isEndReached(pagingView)) {
                PagingRecyclerView.triggerLoadNext(pagingView)
            }
        }
    }
}
