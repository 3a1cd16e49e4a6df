/*
 * Keeps its own copy of the scroll state in an AtomicInteger, moved only along idle, dragging,
 * settling and back to idle, and uses it to decide which onScrolled deltas count toward
 * pendingScroll.
 */
package com.gartebex.chat.viewmodel

import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicInteger

//track the scroll state and add the vertical scroll to the fragment's pendingScroll while scrolling
class ScrollListener(private val fragment: ChatMessagesFragment) :
    RecyclerView.OnScrollListener() {
    private val scrollState: AtomicInteger = AtomicInteger(RecyclerView.SCROLL_STATE_IDLE)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Leaving idle is handled here, so IDLE to DRAGGING or IDLE to SETTLING takes effect
        // before the when.
        scrollState.compareAndSet(RecyclerView.SCROLL_STATE_IDLE, newState)

        when (newState) {
            // Returning to idle works from settling, or from dragging when no fling followed; e.g.
            // DRAGGING, SETTLING, IDLE leaves the stored state idle.
            RecyclerView.SCROLL_STATE_IDLE -> if (!scrollState.compareAndSet(
                    RecyclerView.SCROLL_STATE_SETTLING,
                    newState
                )
            ) {
                scrollState.compareAndSet(RecyclerView.SCROLL_STATE_DRAGGING, newState)
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> scrollState.compareAndSet(
                RecyclerView.SCROLL_STATE_IDLE,
                newState
            )
            RecyclerView.SCROLL_STATE_SETTLING -> {
                scrollState.compareAndSet(RecyclerView.SCROLL_STATE_DRAGGING, newState)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Scrolls made while the stored state is idle, such as scrollBy calls then, are not
        // counted.
        if (scrollState.get() != RecyclerView.SCROLL_STATE_IDLE) {
            fragment.pendingScroll.getAndAdd(dy)
        }
    }
}
