package com.gartebex.ui.main.history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.ui.main.DrawerJobs
import com.gartebex.ui.main.failScreen.FailScreenFragment
import com.gartebex.ui.main.history.historyDetails.HistoryDetailsFragment
import com.gartebex.ui.main.orderCreation.OrderCreationMapFragment
import com.gartebex.ui.navigation.FailScreenData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {
    private val host = ProgramHost()
    private val jobs = DrawerJobs(host)
    /**
     * Each ride has two stops, a pickup and a destination, given by name, latitude and longitude.
     */
    private val tbilisi = listOf(Triple("Rustaveli Avenue 12", 41.7011, 44.7981), Triple("Vake Park", 41.71, 44.75))

    @After
    fun close() = host.close()

    private fun history(): RecyclerView {
        jobs.open(R.id.slidingMenuClientHistoryTextView)
        return host.waitFor<HistoryFragment>().requireView().findViewById(R.id.fragmentHistoryRecyclerView)
    }

    /** D1: the client's past rides, newest first, ten a page; the next page comes as the list scrolls to its end. */
    @Test
    fun pastRidesPageInAsTheListScrolls() {
        host.signIn()
        // Twelve identical rides: the first page holds 10 and the next page brings the other 2.
        jobs.rides(*Array(12) { tbilisi })
        val list = history()
        assertTrue(host.idleUntil { jobs.rows(list) == 10 })
        jobs.row(list, "Vake Park")
        assertTrue(host.idleUntil { jobs.rows(list) == 12 })
    }

    /** D1 error: the server gone, the history shows the fail screen keyed to it. */
    @Test
    fun failingHistoryShowsTheFailScreen() {
        host.signIn()
        host.start()
        // A condition that is never true waits the full 3 s, so start-up calls finish before the
        // server goes down.
        host.idleUntil(3000) { false }
        host.server.shutdown()
        jobs.tap(host.activity.findViewById(R.id.slidingMenuClientHistoryTextView))
        val fail = host.waitFor<FailScreenFragment>()
        // The fail screen is keyed "historyFragment", so its retry reopens the history list.
        assertEquals("historyFragment", fail.requireArguments().getParcelable<FailScreenData>("failScreenData")!!.previousScreenKey)
    }

    /** D2 error: the details failing to load show the fail screen keyed to the details. */
    @Test
    fun failingDetailsShowTheFailScreen() {
        host.signIn()
        jobs.rides(tbilisi)
        val list = history()
        assertTrue(host.idleUntil { jobs.rows(list) == 1 })
        host.server.shutdown()
        jobs.tap(jobs.row(list, "Vake Park"))
        val fail = host.waitFor<FailScreenFragment>()
        // Here the key is "historyItemDetailsFragment", the details screen, not the list.
        assertEquals("historyItemDetailsFragment", fail.requireArguments().getParcelable<FailScreenData>("failScreenData")!!.previousScreenKey)
    }

    /** D2: a ride's details (date, stops, its route on the map) and Repeat rebuilds the order from them. */
    @Test
    fun rideDetailsAndRepeat() {
        host.signIn()
        jobs.rides(tbilisi)
        val list = history()
        assertTrue(host.idleUntil { jobs.rows(list) == 1 })
        jobs.tap(jobs.row(list, "Vake Park"))
        val details = host.waitFor<HistoryDetailsFragment>().requireView()
        // The map view can be added after the fragment starts, so its presence is polled.
        assertTrue(host.idleUntil { details.findViewById<View>(R.id.osmMapView) != null })
        val date = details.findViewById<TextView>(R.id.historyDetailsTimeAndDateTextView)
        assertTrue(host.idleUntil { date.visibility == View.VISIBLE && date.text.isNotEmpty() })
        assertTrue(jobs.texts(details).containsAll(listOf("Rustaveli Avenue 12", "Vake Park")))
        // The paid amount ends with the lari sign (U+20BE).
        assertTrue(details.findViewById<TextView>(R.id.historyDetailsUsedToPayTextView).text.endsWith("\u20be"))
        jobs.tap(details.findViewById(R.id.historyDetailsRepeatRouteTextView))
        host.waitFor<OrderCreationMapFragment>()
    }

    /** D2: a cancelled ride opens its details too (date and stops), with no fare to pay. */
    @Test
    fun cancelledRideShowsItsDetailsWithoutAFare() {
        host.signIn()
        jobs.rides(tbilisi, cancel = true)
        val list = history()
        assertTrue(host.idleUntil { jobs.rows(list) == 1 })
        jobs.tap(jobs.row(list, "Vake Park"))
        val details = host.waitFor<HistoryDetailsFragment>().requireView()
        val date = details.findViewById<TextView>(R.id.historyDetailsTimeAndDateTextView)
        assertTrue(host.idleUntil { date.visibility == View.VISIBLE && date.text.isNotEmpty() })
        // For a cancelled ride the pay block is never VISIBLE; it may be gone or invisible.
        assertTrue(details.findViewById<View>(R.id.historyDetailsToPayConstraintLayout).visibility != View.VISIBLE)
    }

    /** D2 error: Reverse from a ride that ended outside the service zone shows the server's message. */
    @Test
    fun reverseFromOutsideTheZoneShowsTheServersMessage() {
        host.signIn()
        // The ride ends at Batumi, which the server places outside the service zone.
        jobs.rides(listOf(tbilisi[0], Triple("Batumi", 41.64, 41.63)))
        val list = history()
        assertTrue(host.idleUntil { jobs.rows(list) == 1 })
        jobs.tap(jobs.row(list, "Batumi"))
        val details = host.waitFor<HistoryDetailsFragment>().requireView()
        val reverse = details.findViewById<View>(R.id.historyDetailsReversRouteTextView)
        assertTrue(host.idleUntil { reverse.visibility == View.VISIBLE })
        jobs.tap(reverse)
        // Waits for any toast, then compares it with the exact text the server sent.
        assertTrue(host.idleUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Sorry, there is no taxi service at this place yet.", ShadowToast.getTextOfLatestToast())
    }
}
