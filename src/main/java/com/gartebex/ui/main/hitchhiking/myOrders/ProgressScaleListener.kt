/*
 * Animator update listener that scales the ticket item's progress view uniformly to the animator's
 * current float value; playPulseAnimation uses it to grow that view from 0 to 1.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

import android.animation.ValueAnimator
import kotlinx.android.synthetic.main.item_my_orders_ticket.view.*

class ProgressScaleListener(private val viewHolder: TicketAdapter.TicketViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        with(viewHolder.itemView) {
            itemMyOrdersTicketProgressView?.let {
                it.scaleX = animator.animatedValue as Float
                it.scaleY = animator.animatedValue as Float
            }
        }
    }
}
