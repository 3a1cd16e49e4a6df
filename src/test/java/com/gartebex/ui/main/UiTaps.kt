package com.gartebex.ui.main

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.gartebex.R
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A user's tap: past the app's 200 ms click debouncer, then the drawer's 130 ms delayed opening runs. */
fun tap(view: View) {
    Thread.sleep(210)
    view.performClick()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
}

/** A view of the fragment's layout. */
fun <V : View> Fragment.v(id: Int): V = requireView().findViewById(id)

/** The text of a TextView of the fragment's layout. */
fun Fragment.text(id: Int): String = v<TextView>(id).text.toString()

/** The back arrow of the toolbar in the fragment's own layout. */
fun Fragment.arrow(): View = v<Toolbar>(R.id.toolbar).let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton } }
