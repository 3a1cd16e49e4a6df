package com.gartebex.ui.main.history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next history page once the last row comes into view; the presenter ignores the
 * call while a page is loading or after the last page.
 */
class ScaleUpdateListener(private val fragment: HistoryFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The cast throws for any other layout manager; GridLayoutManager extends
        // LinearLayoutManager and passes.
        val llm = recyclerView.layoutManager as LinearLayoutManager
        // itemCount > 0 keeps an empty list from matching -1 == -1. While the last row shows, each
        // scroll event calls loadNextPage again.
        if (llm.itemCount > 0 && llm.findLastVisibleItemPosition() == llm.itemCount - 1) {
            fragment.presenter.loadNextPage()
        }
    }
}
