/*
 * On each frame of the ticket card's show animation, copies the animator's current value to both
 * scale axes, so the card grows evenly.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView
import ge.luckycab.client.R

class ScaleUpdateListener(
    private val holder: TicketAdapter.DriverTicketViewHolder
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // If the row has no card with this id, the frame is skipped and nothing is scaled.
        holder.itemView.findViewById<CardView>(R.id.itemDriversTicketCardView)?.let {
            // The cast needs a float animator, such as the 0.8 to 1.0 one that TicketAdapter
            // creates.
            it.scaleX = animation.animatedValue as Float
            it.scaleY = animation.animatedValue as Float
        }
    }
}
