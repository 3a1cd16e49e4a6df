/*
 * Stops a running map animation as soon as the user drags the map, and tells the fragment's
 * animation listener that the animation was interrupted.
 */
package com.gartebex.ui.common.map

import android.view.MotionEvent
import android.view.View

import org.osmdroid.views.MapController
import org.osmdroid.views.MapView

internal class MapTouchListener(val mapView: MapView, private val map: OsmMapFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE && map.isAnimating) {
            map.isAnimating = false; (mapView.controller as MapController).stopAnimation(false)
            map.animationListener.onAnimationInterrupted()
        }
        // Returning false leaves the event unconsumed, so the map still pans and zooms as usual.
        return false
    }
}
