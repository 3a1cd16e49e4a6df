/*
 * Animator update listener that copies the animator's float value to both scale axes of the ticket
 * card; the adapter's show animation uses it to grow cards from 0.8 to 1.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

import android.animation.ValueAnimator
import kotlinx.android.synthetic.main.item_my_orders_ticket.view.*

class ScaleUpdateListener(private val viewHolder: TicketAdapter.TicketViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        with(viewHolder.itemView) {
            itemMyOrdersTicketCardView?.let {
                it.scaleX = animator.animatedValue as Float
                it.scaleY = animator.animatedValue as Float
            }
        }
    }
}
