/*
 * Runs the hitchhiking screens on the whole program for a signed-in client. One test checks that
 * the filter screen lists five driver tickets from the server and that the count stays five after
 * the list scrolls on. The other creates a ticket, finds it among the client's own tickets, and
 * deletes it after the server moves its times past. openFilter brings both tests to the filter
 * screen through the drawer.
 */
package com.gartebex.ui.main.hitchhiking

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.model.NamedEntry
import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketFragment
import com.gartebex.ui.main.hitchhiking.filterScreen.HitchhikingFilterFragment
import com.gartebex.ui.main.hitchhiking.myOrders.MyOrdersFragment
import com.gartebex.ui.main.hitchhiking.myOrders.OrdersRefreshListener
import com.gartebex.ui.main.hitchhiking.myOrders.TicketAdapter
import com.gartebex.ui.main.DrawerJobs
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import com.gartebex.ui.main.tap
import java.math.BigDecimal
import java.time.LocalDate
import com.gartebex.ui.main.slidingMenu.SlidingMenuFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HitchhikingJobsTest {
    private val host = ProgramHost()

    /**
     * The server is shut down in finally, so it stops even when closing the host throws.
     */
    @After
    fun close() = try { host.close() } finally { host.server.shutdown() }

    /** Opens hitchhiking from the drawer of a signed-in client. */
    private fun openFilter(): HitchhikingFilterFragment {
        host.signIn()
        host.start()
        host.waitFor<DepartureMapFragment>()
        // The row is tapped only once the drawer fragment is attached and its hitchhiking row
        // visible; if that never happens within the wait, check fails the test with this message.
        check(host.idleUntil {
            val menu = host.activity.supportFragmentManager.findFragmentById(R.id.activityMainSlidingMenuContainer)
            menu is SlidingMenuFragment && menu.view?.findViewById<View>(R.id.slidingMenuHitchhikingTextView)?.visibility == View.VISIBLE
        }) { "no hitchhiking row in the drawer" }
        tap(host.activity.findViewById(R.id.slidingMenuHitchhikingTextView))
        return host.waitFor()
    }

    /**
     * Returning -1 tells a missing list or adapter apart from an empty one, so a wait for 0 rows
     * is not met before the list exists.
     */
    private fun rows(list: RecyclerView?) = list?.adapter?.itemCount ?: -1

    /** I1: the driver tickets that the server holds show on the filter screen, each once after the list pages on. */
    @Test
    fun findsTheDriversTickets() {
        val filter = openFilter()
        val tickets = filter.requireView().findViewById<RecyclerView>(R.id.fragmentHitchhikingFilterDriversTicketsRecyclerView)
        assertTrue(host.idleUntil { rows(tickets) == 5 })
        DrawerJobs(host).tick()
        tickets.scrollBy(0, 2000)
        // idleUntil returns false only if the count never leaves 5 within 2000 ms, so the scrolled
        // page added no repeated tickets.
        assertFalse(host.idleUntil(2000) { rows(tickets) != 5 })
    }

    /** I2 and I4: a ticket made on the create screen reaches the server and shows in one's own tickets; once closed, it is deleted. */
    @Test
    fun createsATicketAndListsIt() {
        tap(openFilter().requireView().findViewById(R.id.fragmentHitchhikingFilterCreateTicketTextView))
        val create = host.waitFor<HitchhikingCreateTicketFragment>()
        val save = create.requireView().findViewById<View>(R.id.fragmentHitchhikingCreateTicketSaveTicketTextView)
        val day = LocalDate.now().plusDays(1)
        with(create.presenter) {
            onOriginPicked(NamedEntry(1, "Tbilisi", null))
            onDestinationPicked(NamedEntry(4, "Kutaisi", null))
            onDateSet(day.year, day.monthValue - 1, day.dayOfMonth)
            onTimePicked(10, 30)
            // This first save has no price; after a second of idling the create screen must still
            // be shown, so no ticket left without one.
            save.performClick()
            host.idleUntil(1000) { false }
            assertTrue(host.screen() is HitchhikingCreateTicketFragment)
            onPriceChanged(BigDecimal("30"))
        }
        save.performClick()
        val mine = host.waitFor<MyOrdersFragment>()
        val list = mine.requireView().findViewById<RecyclerView>(R.id.fragmentMyOrdersPagingRecyclerView)
        assertTrue(host.idleUntil { rows(list) == 1 })
        // The refresh after passTicketTimes is awaited until the single ticket carries a parentId;
        // only then is its row tapped and deleted from its dialog.
        host.server.passTicketTimes()
        OrdersRefreshListener(mine).onRefresh()
        assertTrue(host.idleUntil { (list.adapter as TicketAdapter).tickets.singleOrNull()?.parentId != null })
        val jobs = DrawerJobs(host)
        jobs.tap(jobs.row(list, "Tbilisi - Kutaisi"))
        jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogMyTicketDeleteButton))
        assertTrue(host.idleUntil { rows(list) == 0 })
    }
}
