/*
 * Keeps the list's content in place relative to its bottom edge when that edge moves, as when the
 * list's height changes.
 */
package com.gartebex.chat.viewmodel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

//listen to the change of the list's size and scroll it by the height difference
class LayoutChangeListener(
    private val recyclerView: RecyclerView,
    private val fragment: ChatMessagesFragment,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?,
        l1: Int,
        t1: Int,
        r1: Int,
        b1: Int,
        l2: Int,
        t2: Int,
        r2: Int,
        b2: Int,
    ) {
        // The platform passes the new bounds first, so dy is old bottom minus new bottom;
        // shrinking by 600 gives 600 and moves content up by 600.
        val dy = b2 - b1
        if (abs(dy) > 0) {
            recyclerView.post {
                // When the list grows, e.g. dy -600, a smaller pendingScroll such as 200 is
                // scrolled instead of dy.
                if (dy <= 0 && abs(fragment.pendingScroll.get()) < abs(dy)) recyclerView.scrollBy(
                    0,
                    fragment.pendingScroll.get()
                )
                else recyclerView.scrollBy(0, dy)
            }
        }
    }
}
