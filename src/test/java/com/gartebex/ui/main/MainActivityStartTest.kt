package com.gartebex.ui.main

import com.gartebex.ProgramHost
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import com.gartebex.ui.main.oneScreenOrderCreation.OneScreenOrderCreationFragment
import com.gartebex.ui.main.splash.SplashFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    private val host = ProgramHost()

    @After
    fun close() = host.close()

    /** App and MainActivity start as Android starts them; the splash leads a guest to the server's start screen. */
    @Test
    fun splashLeadsAGuestToTheStartScreen() {
        host.start()
        assertTrue(host.screen() is SplashFragment)
        host.waitFor<DepartureMapFragment>()
    }

    @Test
    fun serverSettingPicksTheOneScreenForm() {
        host.server.setFirstScreenShown(false)
        host.start()
        host.waitFor<OneScreenOrderCreationFragment>()
    }
}
