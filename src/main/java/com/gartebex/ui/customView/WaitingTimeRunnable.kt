/*
 * Runnable that makes a MapPinView's waiting-time text visible and sets it to the given number as
 * plain digits, so 5 shows "5".
 */
package com.gartebex.ui.customView

import android.view.View
import android.widget.TextView
import ge.luckycab.client.R

internal class WaitingTimeRunnable(private val pinView: MapPinView, private val waitingTime: Int) : Runnable {
    override fun run() {
        pinView.findViewById<TextView>(R.id.pinWaitingTimeTextView).visibility = View.VISIBLE
        pinView.findViewById<TextView>(R.id.pinWaitingTimeTextView).text = waitingTime.toString()
    }
}
