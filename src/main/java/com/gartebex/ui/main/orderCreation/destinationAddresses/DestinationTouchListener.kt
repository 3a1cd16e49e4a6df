package com.gartebex.ui.main.orderCreation.destinationAddresses

import android.view.MotionEvent
import android.view.View
import com.gartebex.model.Address

/**
 * Starts a drag as soon as the row is pressed, since long-press dragging is turned off in the move
 * callback.
 */
class DestinationTouchListener(private val presenter: DestinationAddressesAdapter.AddressViewHolder, private val address: Address) :
    View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // pressing the row hands its holder to the owning adapter's callback to start dragging
                presenter.adapter.callback.onStartDrag(presenter)
            }
        }
        // Returning false leaves the event unconsumed, so the row's other touch and click handling
        // still runs after the drag is started.
        return false
    }
}
