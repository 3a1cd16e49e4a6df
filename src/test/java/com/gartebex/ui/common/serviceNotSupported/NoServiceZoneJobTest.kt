package com.gartebex.ui.common.serviceNotSupported

import android.widget.TextView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.ui.common.map.BaseMapFragment
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import com.gartebex.ui.main.moveMap
import com.gartebex.ui.main.oneScreenOrderCreation.OneScreenOrderCreationFragment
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

    /**
     * Only an overlay whose view exists counts. A NoServiceZoneFragment still held by the manager
     * after its view is gone does not.
     */
    private fun overlay(map: BaseMapFragment<*, *>) = map.childFragmentManager.fragments.firstOrNull { it is NoServiceZoneFragment && it.view != null }

    /** The map moved to Batumi, where the server has no taxi service, lays the overlay over the map; moved back into the zone, it takes it away. */
    private fun pinOutsideTheZoneAndBack(map: BaseMapFragment<*, *>) {
        // The outside point comes first, so the second step checks that the overlay is taken away
        // again, not merely absent from the start.
        for ((lat, lon, outside) in listOf(Triple(41.6168, 41.6367, true), Triple(41.6934, 44.8015, false))) {
            moveMap(map, lat, lon)
            // Waits until the overlay's presence matches the expected side of the zone. If
            // idleUntil gives up, the test fails here.
            assertTrue(host.idleUntil { (overlay(map) != null) == outside })
            // The warning text is checked only while the overlay is shown. Inside the zone there
            // is no view to read.
            if (outside) assertEquals(host.app.getString(R.string.no_service_zone),
                overlay(map)!!.requireView().findViewById<TextView>(R.id.messageWarningTextView).text.toString())
        }
    }

    /** K2 on the start map. */
    @Test
    fun aPinOutsideTheZoneShowsTheOverlayOnTheMap() {
        host.start()
        pinOutsideTheZoneAndBack(host.waitFor<DepartureMapFragment>())
    }

    /** K2 on the one-screen form. */
    @Test
    fun aPinOutsideTheZoneShowsTheOverlayOnTheOneScreenForm() {
        // Set before start, because the start screen is chosen as the program starts.
        host.server.setFirstScreenShown(false)
        host.start()
        pinOutsideTheZoneAndBack(host.waitFor<OneScreenOrderCreationFragment>())
    }
}
