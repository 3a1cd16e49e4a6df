package com.gartebex.ui.main

import androidx.fragment.app.Fragment
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.ui.common.map.OsmMapFragment
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import com.gartebex.ui.main.oneScreenOrderCreation.OneScreenOrderCreationFragment
import com.gartebex.ui.main.splash.SplashFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    private val host = ProgramHost()

    @After
    fun close() = host.close()

    /** The map screen's container holds the osmdroid map that the service's map list names. */
    private fun assertMap(screen: Fragment) = assertTrue(host.idleUntil {
        (screen.childFragmentManager.findFragmentById(R.id.fragmentBaseMapLayoutMapContainer) as? OsmMapFragment)
            ?.view?.findViewById<MapView>(R.id.osmMapView) != null
    })

    /** App and MainActivity start as Android starts them; the splash leads a guest to the server's start screen and its map. */
    @Test
    fun splashLeadsAGuestToTheStartScreen() {
        host.start()
        // Checked right after start, before any idling moves past the splash.
        assertTrue(host.screen() is SplashFragment)
        assertMap(host.waitFor<DepartureMapFragment>())
    }

    @Test
    fun serverSettingPicksTheOneScreenForm() {
        // Must come before start, because the server's setting picks the first screen.
        host.server.setFirstScreenShown(false)
        host.start()
        assertMap(host.waitFor<OneScreenOrderCreationFragment>())
    }
}
