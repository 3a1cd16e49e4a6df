/*
 * Listens to EditTextLayout's fade animations. Start, end and repeat are all ignored, so the
 * animations only change appearance.
 */
package com.gartebex.ui.customView

import android.view.animation.Animation

class EditTextLayoutAnimationListener : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
        // do nothing
    }

    override fun onAnimationEnd(animation: Animation) {
        // do nothing
    }

    override fun onAnimationStart(animation: Animation) {
        // do nothing
    }
}
