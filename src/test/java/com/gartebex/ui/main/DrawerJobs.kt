package com.gartebex.ui.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.data.repository.ClientPreferences
import com.gartebex.data.repository.OrderState
import com.gartebex.di.modules.NetworkModule
import com.gartebex.di.modules.ProvideGarteBexApiFactory
import com.gartebex.dto.AddressDetailsNetworkModel
import com.gartebex.dto.AddressNetworkModel
import com.gartebex.dto.LocationNetworkModel
import com.gartebex.dto.OrderRequestBody
import com.gartebex.dto.PaymentMethodNetworkModel
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import com.gartebex.ui.main.slidingMenu.SlidingMenuFragment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helper: a signed-in client's drawer screens, and the server calls a client's past rides leave. */
class DrawerJobs(val host: ProgramHost) {
    /** The booking API with the signed-in client's session, as the app's DI builds it. */
    val api by lazy { ProvideGarteBexApiFactory(NetworkModule(), { OrderState() }, { ClientPreferences(host.app) }).get() }

    /** Rides the client took, one per route (name, lat, lon pairs), each driven to its end (or cancelled). */
    fun rides(vararg routes: List<Triple<String, Double, Double>>, payment: String = "cash", cancel: Boolean = false) = routes.map { route ->
        val id = api.createOrder(OrderRequestBody(PaymentMethodNetworkModel(payment, null, null, null), route.map {
            // Each triple is one route point: name, then latitude, then longitude.
            AddressDetailsNetworkModel(AddressNetworkModel(it.first, null, null, LocationNetworkModel(it.second, it.third)))
        }, null)).blockingGet().id
        // advance is called until it returns false, stepping the ride through to its end. A
        // cancelled ride skips this loop.
        if (cancel) api.cancelOrder(id).blockingAwait() else while (host.server.advance(id)) Unit
        id
    }

    /** Starts the program for a signed-in client and taps the drawer's [row]. */
    fun open(row: Int) {
        host.start()
        host.waitFor<DepartureMapFragment>()
        // The drawer fragment is added after the map shows. Its rows may not exist until this
        // holds, and check throws if the wait gives up.
        check(host.idleUntil {
            host.activity.supportFragmentManager.findFragmentById(R.id.activityMainSlidingMenuContainer) is SlidingMenuFragment
        })
        tap(host.activity.findViewById(row))
    }

    /** Taps as a user does: past the app-wide click debounce (200 ms), and on to the taps' delayed actions. */
    fun tap(view: View) {
        // 250 ms of real time clears the 200 ms debounce. The first tick runs pending work before
        // the click.
        Thread.sleep(250)
        tick()
        view.performClick()
        // Runs the tap's delayed actions within 400 ms of looper time.
        tick()
    }

    fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    /**
     * Returns -1 for a list with no adapter, so that case stays apart from an empty list.
     */
    fun rows(list: RecyclerView) = list.adapter?.itemCount ?: -1

    /** The tappable part of the row of [list] that shows [text], once laid out. */
    fun row(list: RecyclerView, text: String): View {
        // Lays the list out in a 1000 x 5000 px frame so its rows exist as children. Rows below
        // that height are not found, and first throws when no row shows the text.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return tappable((0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains(text) } })!!
    }

    /**
     * Depth first: the view itself if it has a click listener, else the first such descendant.
     * Returns null when there is none.
     */
    private fun tappable(v: View): View? = if (v.hasOnClickListeners()) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tappable(g.getChildAt(it)) } }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
