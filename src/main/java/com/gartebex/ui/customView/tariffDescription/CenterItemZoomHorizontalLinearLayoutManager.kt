/*
 * Horizontal linear layout manager that scales each child by its distance from the list's center,
 * and smooth-scrolls so the target item lands centered. Scaling is reapplied after every layout
 * pass and every horizontal scroll step.
 */
package com.gartebex.ui.customView.tariffDescription

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class CenterItemZoomHorizontalLinearLayoutManager(
        context: Context,
        private val zoomAmount: Float,
        private val zoomRangeRatio: Float,
        private val scrollSpeedFactor: Float
) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    private val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
        // Scrolls so that the target child's center matches the parent's center
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Centers the view in the box: with box 0..1000 (center 500) and view 700..900 (center
            // 800), dt is 500 - 800 = -300, moving the view 300 px left.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        // The result is milliseconds per pixel, so a larger factor scrolls slower; factor 5 at 480
        // dpi gives about 0.0104 ms per pixel.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float =
                if (displayMetrics != null) scrollSpeedFactor / displayMetrics.densityDpi
                else super.calculateSpeedPerPixel(displayMetrics)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // The superclass starts its own scroller first; starting the centering scroller next
        // replaces it.
        super.smoothScrollToPosition(recyclerView, state, position)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private fun scaleChildrenByCenterDistance() {
        val center = width / 2
        val centerF = center.toFloat()
        // Worked example with width 1000, ratio 1 and zoomAmount 0.25: the range is 500. A child
        // centered at 500 keeps scale 1, one at 250 gets 1 - 0.25 * 250 / 500 = 0.875, and any
        // child 500 or more away is capped at 0.75.
        val startZoomDistance: Float = centerF * zoomRangeRatio
        for (i in 0 until childCount) {
            val child = getChildAt(i) as View
            val childCenter = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2f
            val distanceFromCenter = min(startZoomDistance, abs(centerF - childCenter))
            val scale = 1 - zoomAmount * distanceFromCenter / startZoomDistance
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    /**
     * Scaling after layout gives the first visible children their size before any scroll happens.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        scaleChildrenByCenterDistance()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int = when {
        // The constructor fixes the orientation to HORIZONTAL; any other orientation consumes no
        // scroll and leaves scales unchanged.
        orientation == HORIZONTAL -> {
            super.scrollHorizontallyBy(dx, recycler, state)
                    .also { scaleChildrenByCenterDistance() }
        }
        else -> 0
    }
}
