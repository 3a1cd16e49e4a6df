package com.gartebex.ui.common.serviceNotSupported

import android.widget.TextView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoServiceZoneJobTest {
    private val host = ProgramHost()

    @After
    fun close() = host.close()

    /** The map's no-service command lays the overlay, with its message and locate-me, over the start screen. */
    @Test
    fun noServiceCommandShowsTheOverlay() {
        host.start()
        val map = host.waitFor<DepartureMapFragment>()
        map.showNoServiceZone()
        assertTrue(host.idleUntil { map.childFragmentManager.fragments.any { it is NoServiceZoneFragment && it.view != null } })
        val overlay = map.childFragmentManager.fragments.first { it is NoServiceZoneFragment }.requireView()
        assertEquals(host.app.getString(R.string.no_service_zone), overlay.findViewById<TextView>(R.id.messageWarningTextView).text.toString())
    }
}
