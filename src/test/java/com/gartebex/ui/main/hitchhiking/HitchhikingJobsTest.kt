package com.gartebex.ui.main.hitchhiking

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.ui.main.hitchhiking.filterScreen.HitchhikingFilterFragment
import com.gartebex.ui.main.slidingMenu.SlidingMenuFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HitchhikingJobsTest {
    private val host = ProgramHost()

    @After
    fun close() = host.close()

    /** Opens hitchhiking from the drawer of a signed-in client. */
    private fun openFilter(): HitchhikingFilterFragment {
        host.signIn()
        host.start()
        check(host.idleUntil {
            val menu = host.activity.supportFragmentManager.findFragmentById(R.id.activityMainSlidingMenuContainer)
            menu is SlidingMenuFragment && menu.view?.findViewById<View>(R.id.slidingMenuHitchhikingTextView)?.visibility == View.VISIBLE
        }) { "no hitchhiking row in the drawer" }
        host.activity.findViewById<View>(R.id.slidingMenuHitchhikingTextView).performClick()
        return host.waitFor()
    }

    private fun rows(list: RecyclerView?) = list?.adapter?.itemCount ?: -1

    /** I1: the driver tickets from the server; an origin picked from the server's places narrows them; a ticket calls its driver. */
    @Test
    fun findsADriversTicketAndCallsTheDriver() {
        val filter = openFilter()
        val tickets = filter.requireView().findViewById<RecyclerView>(R.id.fragmentHitchhikingFilterDriversTicketsRecyclerView)
        assertTrue(host.idleUntil { rows(tickets) == 5 })
        filter.requireView().findViewById<View>(R.id.fragmentHitchhikingFilterOriginView).performClick()
        var places: RecyclerView? = null
        assertTrue(host.idleUntil {
            places = filter.originPanel.view?.findViewById(R.id.dialogAddressPickerRecyclerView)
            rows(places) == 6
        })
        places!!.measure(0, 0); places!!.layout(0, 0, 1000, 2000)
        places!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(host.idleUntil { rows(tickets) == 4 })
        assertEquals("Tbilisi", filter.requireView().findViewById<android.widget.TextView>(R.id.fragmentHitchhikingFilterOriginTextView).text.toString())
        tickets.measure(0, 0); tickets.layout(0, 0, 1000, 2000)
        tickets.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var call: View? = null
        assertTrue(host.idleUntil {
            call = filter.childFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.dialogDriverTicketCallButton) }
            call != null
        })
        call!!.performClick()
        val dial = shadowOf(host.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertTrue(dial.data.toString().startsWith("tel:"))
    }
}
