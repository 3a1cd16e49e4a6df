/*
 * Marks a ticket as shown when its card's animation ends by adding its id to the adapter's
 * ticketsShown, which TicketAdapter checks before animating a card again; the other callbacks do
 * nothing.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import android.animation.Animator
import com.gartebex.model.RideSummary

class TicketAnimationEndListener(
    private val adapter: TicketAdapter,
    private val ticket: RideSummary
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    /**
     * Also runs when the animation is cancelled, since Android calls onAnimationEnd after
     * onAnimationCancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        adapter.ticketsShown.add(ticket.id)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
