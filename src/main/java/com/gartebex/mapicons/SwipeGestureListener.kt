/*
 * Turns fling gestures into left or right swipe callbacks, and confirmed single taps into
 * onSingleTap, for the given listener.
 */
package com.gartebex.mapicons

import android.view.GestureDetector
import android.view.MotionEvent

import kotlin.math.abs

class SwipeGestureListener(private val swipeListener: SwipeListener) :
    GestureDetector.SimpleOnGestureListener() {
    interface SwipeListener {
        fun onSwipeRight()
        fun onSwipeLeft()
        fun onSingleTap()
    }

    override fun onFling(
        e1: MotionEvent, e2: MotionEvent,
        velocityX: Float, velocityY: Float
    ): Boolean {
        try {
            // A fling that drifts more than 200 px vertically is not treated as a swipe and is
            // dropped.
            val diffAbs = abs(e1.y - e2.y)
            // A positive diff means the finger moved left. For example, start x 300 and end x 220
            // give 80, which is above 50, so with |velocityX| over 200 it counts as a left swipe.
            val diff = e1.x - e2.x

            if (diffAbs > SWIPE_THRESHOLD_VELOCITY_Y) {
                return false
            }

            // Left swipe
            if (diff > SWIPE_THRESHOLD_DIF &&
                abs(velocityX) > SWIPE_THRESHOLD_VERLOSITY_X
            ) {

                swipeListener.onSwipeLeft()
                // Right swipe
            } else if (-diff > SWIPE_THRESHOLD_DIF &&
                abs(velocityX) > SWIPE_THRESHOLD_VERLOSITY_X
            ) {

                swipeListener.onSwipeRight()
            }

        } catch (ignored: Exception) {
        }
        // Always returns false, even after a swipe or a caught exception, so the fling is never
        // reported as consumed.
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        swipeListener.onSingleTap()
        return super.onSingleTapConfirmed(e)
    }

    companion object {
        private const val SWIPE_THRESHOLD_DIF = 50f
        private const val SWIPE_THRESHOLD_VERLOSITY_X = 200f
        private const val SWIPE_THRESHOLD_VELOCITY_Y = 200f
    }
}
