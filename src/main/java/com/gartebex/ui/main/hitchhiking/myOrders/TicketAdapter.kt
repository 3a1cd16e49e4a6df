/*
 * Binds TripRequest tickets to cards in a RecyclerView, showing route, time, price with the
 * currency sign, and comment, and reports taps with the ticket's current index. Each view holder
 * owns a short scale-up show animation. It plays the first time a ticket id is bound, and the id
 * is stored in shownIds when it ends, so rebinding or replaceTickets does not replay it. Detaching
 * a view cancels that animation and restores full scale. playPulseAnimation shrinks a card, turns
 * off its tap, then grows the progress view.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.TripRequest
import com.gartebex.util.localDateTimeToDayAndMonthWithTime
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.toRoundWithoutZero
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.item_my_orders_ticket.view.*

class TicketAdapter(
        driverTickets: ArrayList<TripRequest>,
        private val onTicketClicked: (Int, TripRequest) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Holds the list passed to the constructor, not a copy, so replaceTickets also edits the
    // caller's list.
    val tickets = driverTickets
    private var currencySign: String = ""
    // ids of tickets whose show animation has already played
    private val shownIds = arrayListOf<Long>()

    // Affects only holders bound after this call; cards already on screen keep the old sign until
    // they are rebound.
    fun updateCurrencySign(currencySign: String) {
        this.currencySign = currencySign
    }

    override fun getItemCount() = tickets.size

    override fun getItemId(position: Int): Long {
        return tickets[position].requestId
    }

    // Each distinct requestId, narrowed to Int, is its own view type, so RecyclerView reuses a
    // holder only for a ticket with the same type and creates a new holder otherwise.
    override fun getItemViewType(position: Int): Int {
        return tickets[position].requestId.toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_orders_ticket, parent, false)
        return TicketViewHolder(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TicketViewHolder
        val ticket = tickets[position]
        viewHolder.bind(ticket)
    }

    // If the show animation is still running, cancelling it also fires onAnimationEnd, so the
    // ticket is marked shown; the card is then set back to full scale.
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as TicketViewHolder
        super.onViewDetachedFromWindow(viewHolder)
        viewHolder.resetScale()
    }

    inner class TicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(ticket: TripRequest) {
            with(itemView) {
                itemMyOrdersTicketAddressTextView.text = "${ticket.origin} - ${ticket.destination}"

                localDateTimeToDayAndMonthWithTime(ticket.desiredDateTime, context)
                        .also {
                            itemMyOrdersTicketTimeTextView.text = it
                        }

                itemMyOrdersTicketPriceTextView.text = "${ticket.cost.toRoundWithoutZero()}${currencySign}"

                ticket.comment
                        .also {
                            itemMyOrdersTicketCommentTextView.text = it
                        }

                // The index is looked up by requestId at tap time, not taken from the bind
                // position, so it stays correct after removals shift items. For example, a ticket
                // bound at position 3 and tapped after item 0 is removed reports 2. If no ticket
                // matches, there is no callback.
                itemMyOrdersTicketConstraintLayout.setOnDebounceClickListener {
                    tickets.withIndex().forEach {
                        if (it.value.requestId == ticket.requestId) {
                            onTicketClicked(it.index, ticket)
                        }
                    }
                }

                // play the show animation only once per ticket
                if (!shownIds.contains(ticket.requestId)) {
                    // The listeners of an earlier bind are removed before this ticket's are added.
                    defaultShowAnimation.removeAllUpdateListeners()
                    defaultShowAnimation.removeAllListeners()
                    // ScaleUpdateListener drives the card's scale from 0.8 up to 1 over 300ms.
                    defaultShowAnimation.addUpdateListener(ScaleUpdateListener(this@TicketViewHolder))
                    defaultShowAnimation.addListener(ShowAnimationListener(ticket))
                    defaultShowAnimation.start()
                }

            }
        }

        inner class ShowAnimationListener(private val ticket: TripRequest) : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                shownIds.add(ticket.requestId)
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        }

        /**
         * Built once when the holder is constructed, before any bind, and reused for each ticket
         * the holder shows.
         */
        private val defaultShowAnimation = ValueAnimator.ofFloat(0.8f, 1f)
                .apply {
                    interpolator = FastOutSlowInInterpolator()
                    duration = 300L
                }

        fun resetScale() {
            defaultShowAnimation.cancel()
            with(itemView) {
                itemMyOrdersTicketCardView?.let {
                    it.scaleX = 1f
                    it.scaleY = 1f
                }
            }
        }

        /**
         * Runs two chained 150ms stages. First the card shrinks from 1 to 0, and its tap listener
         * is cleared when this stage starts. When it ends, a second animator grows the progress
         * view from 0 to 1. Taps stay off until the holder is bound again.
         */
        fun playPulseAnimation() {
            ValueAnimator.ofFloat(1f, 0f)
                    .apply { duration = 150L }
                    .apply {
                        addListener(
                                object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animator: Animator) {}

                                    override fun onAnimationEnd(animator: Animator) {}

                                    override fun onAnimationCancel(animator: Animator) {}

                                    override fun onAnimationStart(animator: Animator) {
                                        with(itemView) {
                                            itemMyOrdersTicketConstraintLayout?.setOnClickListener(null)
                                        }
                                    }
                                }
                        )

                        addListener(
                                object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animator: Animator) {}

                                    override fun onAnimationEnd(animator: Animator) {
                                        // Starts only from onAnimationEnd, so it also runs if the
                                        // shrink is cancelled, because cancel ends the animator as
                                        // well.
                                        val pulseOut = ValueAnimator.ofFloat(0f, 1f).apply { duration = 150L }
                                        pulseOut.addUpdateListener(ProgressScaleListener(this@TicketViewHolder))
                                        pulseOut.start()
                                    }

                                    override fun onAnimationStart(animator: Animator) {}

                                    override fun onAnimationCancel(animator: Animator) {
                                    }
                                }
                        )

                        // Drives the shrink stage by writing the 1-to-0 value to both scale axes
                        // of the card.
                        addUpdateListener { animator ->
                            with(itemView) {
                                itemMyOrdersTicketCardView?.let {
                                    it.scaleX = animator.animatedValue as Float
                                    it.scaleY = animator.animatedValue as Float
                                }
                            }
                        }
                    }
                    .start()
        }
    }

    // Swaps the contents in place and redraws every item; shownIds is kept, so tickets that have
    // already animated do not animate again.
    fun replaceTickets(tickets: List<TripRequest>) {
        this.tickets.clear()
        this.tickets.addAll(tickets)
        notifyDataSetChanged()
    }
}
