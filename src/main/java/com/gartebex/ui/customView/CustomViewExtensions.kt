package com.gartebex.ui.customView

import android.view.View
import com.gartebex.util.hide

/** Hides the view (GONE): at once, or with [withDelay] after a fade-out's length has passed. */
internal fun View.hide(withDelay: Boolean) {
    if (withDelay) {
        // Nothing cancels this post, so a show within the next 200 ms is still followed by a hide.
        postDelayed({ hide() }, FADE_DURATION_MS)
    } else {
        hide()
    }
}

private const val FADE_DURATION_MS = 200L
