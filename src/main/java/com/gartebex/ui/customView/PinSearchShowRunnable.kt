/*
 * Runnable that switches a MapPinView into its searching look. It restarts the search Lottie
 * animation from the beginning. It hides the small pin, the waiting-time texts and the sad and
 * contractor images, and it shows the info container and the pin background.
 */
package com.gartebex.ui.customView

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.gartebex.util.hide
import ge.luckycab.client.R

internal class PinSearchShowRunnable(private val pinView: MapPinView) : Runnable {
    override fun run() {
        // Cancelling and then setting frame 0 before playing means a repeated post restarts the
        // animation from its start rather than resuming it.
        pinView.findViewById<LottieAnimationView>(R.id.pinSearchLottieAnimationView).cancelAnimation()
        pinView.findViewById<LottieAnimationView>(R.id.pinSearchLottieAnimationView).visibility = View.VISIBLE
        pinView.findViewById<LottieAnimationView>(R.id.pinSearchLottieAnimationView).frame = 0
        pinView.findViewById<LottieAnimationView>(R.id.pinSearchLottieAnimationView).playAnimation()
        pinView.findViewById<ImageView>(R.id.smallPinImageView).hide()
        pinView.findViewById<TextView>(R.id.pinWaitingTimeTextView).hide()
        pinView.findViewById<TextView>(R.id.pinWaitingTimeMinTextView).hide()
        pinView.findViewById<ImageView>(R.id.pinSadImageView).hide()
        pinView.findViewById<ImageView>(R.id.pinContractorImageView).hide()
        pinView.findViewById<ConstraintLayout>(R.id.pinInfoConstraintLayout).visibility = View.VISIBLE
        pinView.findViewById<ImageView>(R.id.backgroundPinImageView).visibility = View.VISIBLE
    }
}
