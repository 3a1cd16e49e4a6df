/*
 * Scroll callback that smooth-scrolls the list to a given index with a scroller built by the
 * fragment.
 */
package com.gartebex.ui.main.orderProlongation

import androidx.recyclerview.widget.RecyclerView

internal class OrderProlongationScrollLambda(
    private val recyclerView: RecyclerView,
    private val fragment: OrderProlongationFragment
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // Does nothing when the list has no layout manager.
        recyclerView.layoutManager?.startSmoothScroll(OrderProlongationFragment.createSmoothScroller(fragment, recyclerView, index))
    }
}
