package com.gartebex.ui.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.gartebex.R
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A user's tap: past the app's 200 ms click debouncer, then the drawer's 130 ms delayed opening runs. */
fun tap(view: View) {
    // 210 ms of real time clears the 200 ms debounce left by a previous tap.
    Thread.sleep(210)
    view.performClick()
    // 200 ms of looper time covers the drawer's 130 ms delay.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
}

/** A view of the fragment's layout. */
fun <V : View> Fragment.v(id: Int): V = requireView().findViewById(id)

/** The text of a TextView of the fragment's layout. */
fun Fragment.text(id: Int): String = v<TextView>(id).text.toString()

/** The back arrow of the toolbar in the fragment's own layout. */
fun Fragment.arrow(): View = v<Toolbar>(R.id.toolbar).let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton } }

/** The osmdroid view in [view]'s tree that a finger reaches: the top one (a screen's reused root keeps the map view of its earlier showing beneath). */
fun mapView(view: View): MapView? = view as? MapView
    ?: (view as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { mapView(g.getChildAt(it)) } }

/** A user moves the map of [screen] (its own osmdroid view) to [lat], [lon] and lets it settle. */
fun moveMap(screen: Fragment, lat: Double, lon: Double) {
    mapView(screen.requireView())!!.controller.setCenter(GeoPoint(lat, lon))
    // One second of looper time lets the move settle and the screen react to the new centre.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
