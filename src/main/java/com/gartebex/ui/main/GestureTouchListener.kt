/*
 * Passes each touch to an optional GestureDetector and always returns true, so the view keeps
 * receiving the gesture's later events.
 */
package com.gartebex.ui.main

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

internal class GestureTouchListener(private val gestureDetector: GestureDetector?) :
    View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(motionEvent)
        return true
    }
}
