/*
 * Tracks page numbers for a list that loads its data in pages, and tells a PagingListener when a
 * page is requested and when it has finished. loadNextPage and finishLoading are meant to
 * alternate. The first sets loading and advances the counters; the second clears loading and
 * reports the page just requested.
 */
package com.gartebex.ui.customView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class PagingRecyclerView : RecyclerView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        // Lets the PagingScrollListener that setPagingListener builds around this view read the
        // private state and request the next page.
        fun isLoading(view: PagingRecyclerView) = view.loading
        fun isEndReached(view: PagingRecyclerView) = view.endReached
        fun triggerLoadNext(view: PagingRecyclerView) = view.loadNextPage()
    }

    interface PagingListener {
        /**
         * By default, one request is passed to all four loading hooks with the same page number,
         * so a screen overrides whichever name it uses.
         */
        fun onPageRequested(page: Int) { onLoadNextPage(page); onLoadPage(page); loadNextPage(page); onLoadMore(page) }
        fun onPageFinished(page: Int) { onPageReleased(page); onPageChanged(page) }
        // The screens implement the two calls under these names.
        fun onLoadNextPage(nextPage: Int) {}
        fun onLoadPage(page: Int) {}
        fun loadNextPage(pageNumber: Int) {}
        fun onLoadMore(index: Int) {}
        fun onPageReleased(page: Int) {}
        fun onPageChanged(page: Int) {}
        fun loadPreviousPage(pageNumber: Int) {}
        fun onLoadPrevious(index: Int) {}
    }

    private var firstPage: Int = 1
    private var nextPage: Int = 1
    private var lastPage: Int = 0
    private var loading: Boolean = false
    /**
     * Set only by markEndReached and cleared only by reset. This class does not read it itself;
     * callers read it through isEndReached.
     */
    private var endReached: Boolean = false
    private var pagingListener: PagingListener? = null

    fun markEndReached() {
        endReached = true
    }

    fun reset() {
        firstPage = 1
        nextPage = 1
        lastPage = 0
        endReached = false
        // Requests page 1 at once; endReached is cleared first.
        loadNextPage()
    }

    fun setPagingListener(pagingListener: PagingListener) {
        this.pagingListener = pagingListener
        // Each call adds another scroll listener, so setting a listener twice leaves two attached.
        addOnScrollListener(PagingScrollListener(this))
    }

    fun finishLoading() {
        loading = false
        // Reports lastPage, the page from the most recent request; before any request this is 0.
        pagingListener?.onPageFinished(lastPage)
    }

    private fun loadNextPage() {
        loading = true
        // Example: after reset this requests page 1, then lastPage becomes 1 and nextPage becomes
        // 2. With no listener set, the counters still advance and loading stays true.
        pagingListener?.onPageRequested(nextPage)
        lastPage = nextPage
        nextPage++
    }
}
