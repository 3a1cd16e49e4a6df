/*
 * Snaps a horizontal RecyclerView so that the start edge of a child lines up with the list's start
 * padding. findSnapView picks the child and calculateDistanceToFinalSnap measures how far to move
 * it, both through one cached horizontal OrientationHelper. A fling's reach is predicted with a
 * Scroller and capped at half the padded width. The smooth scroller it builds animates that snap
 * distance at a fixed pace. calculateScrollDistance returns zeros until one of the helper-creating
 * methods has run.
 */
package com.gartebex.ui.customView.tariffsRecycler

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SmoothScroller.ScrollVectorProvider
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TariffSnapHelper : LinearSnapHelper() {
    /**
     * Built from the first layout manager asked for and never rebuilt, so it stays bound to that
     * manager.
     */
    private var orientationHelper: OrientationHelper? = null
    private var scroller: Scroller? = null
    private var context: Context? = null

    /**
     * Zero means not yet measured. It is set once as half the padded width: with start padding 16
     * and end 1064 it becomes (1064 - 16) / 2 = 524.
     */
    private var maxFlingDistance = 0

    private fun getHorizontalHelper(manager: RecyclerView.LayoutManager): OrientationHelper {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(manager)
        }
        return orientationHelper!!
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        if (recyclerView != null) {
            context = recyclerView.context
            // This Scroller only computes where a fling would stop; it never moves the view.
            scroller = Scroller(this.context, DecelerateInterpolator())
        } else {
            // A null RecyclerView means detaching, and clearing context makes createScroller
            // return null afterwards.
            scroller = null
            context = null
        }
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val out = IntArray(2)
        val horizontalHelper = getHorizontalHelper(layoutManager)
        // Only the x distance is set and y stays 0. A child whose decorated start is 120 with
        // start padding 16 gives dx 104.
        out[0] = horizontalHelper.getDecoratedStart(targetView) - horizontalHelper.startAfterPadding
        return out
    }

    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        val out = IntArray(2)
        if (orientationHelper != null) {
            if (maxFlingDistance == 0)
                maxFlingDistance =
                    (orientationHelper!!.endAfterPadding - orientationHelper!!.startAfterPadding) / 2
            // Both fling bounds on y are 0, so finalY comes back as 0 and the predicted x falls
            // within ±maxFlingDistance.
            scroller?.fling(0, 0, velocityX, velocityY, -maxFlingDistance, maxFlingDistance, 0, 0)
            out[0] = scroller?.finalX ?: 0
            out[1] = scroller?.finalY ?: 0
        }
        return out
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Layout managers without ScrollVectorProvider use the base scroller, and the custom one
        // needs the context from attachToRecyclerView.
        return if (layoutManager !is ScrollVectorProvider) {
            super.createScroller(layoutManager)
        } else context?.let {
            object : LinearSmoothScroller(it) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // densityDpi pixels form one inch, so each inch of travel takes 100 ms.
                    return 100f / displayMetrics.densityDpi
                }

                override fun onTargetFound(
                    targetView: View,
                    state: RecyclerView.State,
                    action: RecyclerView.SmoothScroller.Action
                ) {
                    val snapDistances =
                        calculateDistanceToFinalSnap(layoutManager, targetView)
                    val dx = snapDistances[0]
                    val dy = snapDistances[1]
                    val time = calculateTimeForDeceleration(abs(dx))
                    // The deceleration time is clamped to 1 to 1000 ms before it drives the snap.
                    action.update(
                        dx,
                        dy,
                        max(1, min(1000, time)),
                        mDecelerateInterpolator
                    )
                }
            }
        }
    }

    /**
     * Returns the child whose decorated start is nearest the start padding. The comparison is
     * strict, so on a tie the earliest child wins.
     */
    override fun findSnapView(manager: RecyclerView.LayoutManager): View? {
        val helper = getHorizontalHelper(manager)
        val count = manager.childCount

        return if (count == 0)
            null
        else {
            var closestChild: View? = null
            var startest = Int.MAX_VALUE
            val center = helper.startAfterPadding
            for (i in 0 until count) {
                val child = manager.getChildAt(i)
                val childStart = helper.getDecoratedStart(child!!)
                val absDistanceToStart = abs(childStart - center)
                if (absDistanceToStart < startest) {
                    startest = absDistanceToStart
                    closestChild = child
                }
            }
            closestChild
        }
    }
}
