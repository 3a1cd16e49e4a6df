/*
 * Shows ride summaries as cards in a RecyclerView, with route, time, car and price, and a
 * debounced click that passes the summary to onTicketClicked. The adapter reads the caller's
 * driverTickets list directly, so the view updates only when a change to that list is followed by
 * a notify call. A card first scales from 0.8 to full size; TicketAnimationEndListener adds the
 * ticket id to ticketsShown when the animation ends, and bind checks that list so a rebound card
 * does not animate again. Detaching a row cancels its animation and resets its scale.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.RideSummary
import com.gartebex.util.localDateTimeToDayAndMonthWithTime
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.toRoundWithoutZero
import ge.luckycab.client.R

class TicketAdapter(
    val driverTickets: ArrayList<RideSummary>,
    private val onTicketClicked: (ticket: RideSummary) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Appended to every price; empty until setCurrencySign is called.
     */
    private var currencySign: String = ""

    /** The rows shown, in order; the screen appends pages to it and clears it for a new filter. */
    val items: ArrayList<RideSummary> get() = driverTickets

    // Ids of tickets whose show animation has already finished
    val ticketsShown = ArrayList<Long>()

    /**
     * Only rows bound afterwards show the new sign; rows already on screen keep the old one until
     * they are rebound.
     */
    fun setCurrencySign(currencySign: String) {
        this.currencySign = currencySign
    }

    override fun getItemCount() = driverTickets.size

    /**
     * Every row is a DriverTicketViewHolder, so viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DriverTicketViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_drivers_ticket, parent, false)
        )

    /**
     * The cast holds because onCreateViewHolder creates only DriverTicketViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DriverTicketViewHolder).bind(driverTickets[position])
    }

    /**
     * Resetting on detach keeps a recycled row from reappearing as a half-scaled card.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as DriverTicketViewHolder).apply {
            super.onViewDetachedFromWindow(this)
            reset()
        }
    }


    /**
     * Inner, so bind can read the adapter's currencySign, onTicketClicked and ticketsShown.
     */
    inner class DriverTicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * One animator per holder, reused across binds, with its listeners replaced before each
         * start.
         */
        private val defaultShowAnimation = ValueAnimator.ofFloat(0.8f, 1.0f).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 300L
        }

        fun bind(driverShortTicket: RideSummary) = with(itemView) {
            // For example, origin A and destination B give "A - B".
            val address = "${driverShortTicket.origin} - ${driverShortTicket.destination}"

            findViewById<TextView>(R.id.itemDriversTicketAddressTextView).text = address

            findViewById<TextView>(R.id.itemDriversTicketTimeTextView).run {
                text = driverShortTicket.desiredDateTime.localDateTimeToDayAndMonthWithTime(itemView.context)
            }

            findViewById<TextView>(R.id.itemDriversTicketCarTextView).text =
                "${driverShortTicket.carInfo.brand} ${driverShortTicket.carInfo.model}"

            // The rounded cost and the currency sign are joined with no space between them.
            findViewById<TextView>(R.id.itemDriversTicketPriceTextView).text =
                "${driverShortTicket.cost.toRoundWithoutZero()}$currencySign"

            // The click listener is set again on each bind so it captures the ticket now in this
            // row, not one bound earlier.
            findViewById<ConstraintLayout>(R.id.itemDriversTicketConstraintLayout).apply {
                setOnDebounceClickListener {
                    onTicketClicked.invoke(driverShortTicket)
                }
            }

            // Play the show animation only once per ticket
            if (!ticketsShown.contains(driverShortTicket.id)) {
                // Old listeners are removed first; otherwise a reused holder would still record
                // the previous ticket's id when this animation ends.
                defaultShowAnimation.removeAllUpdateListeners()
                defaultShowAnimation.removeAllListeners()
                defaultShowAnimation.addUpdateListener(ScaleUpdateListener(this@DriverTicketViewHolder))
                defaultShowAnimation.addListener(
                    TicketAnimationEndListener(
                        this@TicketAdapter,
                        driverShortTicket
                    )
                )
                defaultShowAnimation.start()
            }

        }

        /**
         * Called from onViewDetachedFromWindow.
         */
        fun reset() {
            // On a running animator, cancel also fires onAnimationEnd, so the ticket is marked
            // shown even when its animation was cut short.
            defaultShowAnimation.cancel()

            // Scale 1 is needed because a later bind for a ticket already shown skips the
            // animation and would otherwise keep the scale left over.
            itemView.findViewById<CardView>(R.id.itemDriversTicketCardView)?.let {
                it.scaleX = 1f
                it.scaleY = 1f
            }
        }

    }

}
