/*
 * Chooses where a horizontal fling in the bonus pager comes to rest. It replaces
 * LinearSnapHelper's choice with one based only on horizontal velocity and the currently visible
 * items.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusInfo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class BonusSnapHelper : LinearSnapHelper() {
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider)
            return RecyclerView.NO_POSITION

        // Without a snap view there is no current page to measure from, so no target is returned.
        val currentView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        val currentPosition = layoutManager.getPosition(currentView)

        var position = RecyclerView.NO_POSITION
        val linearLayoutManager = layoutManager as LinearLayoutManager

        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

        // Fling velocity is in pixels per second. At 1200 with pages 0 and 1 visible, the target
        // is page 1. Any speed below 400, including 0 or any leftward fling, targets the first
        // visible page. Exactly 400 keeps the page under the snap view.
        when {
            velocityX > 400 -> {
                position = lastVisibleItemPosition
            }
            velocityX < 400 -> {
                position = firstVisibleItemPosition
            }
            else -> {
                position = currentPosition
            }
        }

        return if (position == RecyclerView.NO_POSITION) RecyclerView.NO_POSITION else position
    }
}
