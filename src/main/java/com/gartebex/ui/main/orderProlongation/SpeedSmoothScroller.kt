/*
 * Smooth scroller used to move the duration list to a tapped item at a custom speed.
 */
package com.gartebex.ui.main.orderProlongation

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

internal class SpeedSmoothScroller(recyclerView: RecyclerView, context: Context) :
    LinearSmoothScroller(context) {
    /**
     * Milliseconds per pixel is 100 divided by densityDpi, for example 0.25 at 400 dpi.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 100f / displayMetrics.densityDpi
    }
}
