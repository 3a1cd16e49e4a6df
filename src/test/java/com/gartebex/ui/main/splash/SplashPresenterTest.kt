/*
 * Robolectric tests build SplashPresenter by hand on a StubGraph, whose repository, router
 * commands and fake server all the collaborators share. One RxBusCommon is given both to
 * CommonInteractor and to the presenter. Each test sets the server's first-screen flag, may
 * register a client, attaches the view and waits until the router has received a Replace command.
 * It then checks which screen that command carries, along with the dark theme setting and whether
 * the drawer was unlocked. The view records only the unlock, and it answers the request for
 * location updates with permission by releasing the presenter's startup latch.
 */
package com.gartebex.ui.main.splash

import com.gartebex.data.repository2.OrderRepository3
import com.gartebex.data.repository2.PhoneAuthRepository
import com.gartebex.data.repository2.ProfileRepository
import com.gartebex.data.repository2.SessionRepository
import com.gartebex.domain.interactors.impl.BonusesInteractor
import com.gartebex.domain.interactors.impl.CommonInteractor
import com.gartebex.domain.interactors.impl.PermissionInteractor
import com.gartebex.domain.interactors.impl.SettingsInteractor
import com.gartebex.tracking.LocationChangedEvent
import com.gartebex.tracking.RxBusCommon
import com.gartebex.ui.main.StubGraph
import com.gartebex.ui.navigation.DepartureMapScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.terrakok.cicerone.commands.Replace

@RunWith(RobolectricTestRunner::class)
class SplashPresenterTest {
    private val graph = StubGraph()
    private val bus = RxBusCommon()
    private val settings = SettingsInteractor(graph.repo)
    /**
     * The same bus goes to CommonInteractor and to the presenter, so an event a test posts on bus
     * reaches the bus the presenter was given.
     */
    private val presenter = SplashPresenter(graph.router, CommonInteractor(graph.repo, bus), settings,
        OrderRepository3(graph.repo), PermissionInteractor(graph.repo), SessionRepository(graph.repo),
        ProfileRepository(graph.repo), BonusesInteractor(graph.repo), bus)
    private var drawerUnlocked = false

    private inner class View : SplashView {
        override fun showError(messageId: Int) {}
        override fun initDrawer() {}
        override fun startLocationUpdates() {}
        /**
         * The permission step counts as done as soon as the presenter asks for location updates
         * with permission.
         */
        override fun startLocationUpdatesWithPermission() = presenter.releaseStartupLatch()
        override fun unlockDrawer() { drawerUnlocked = true }
    }

    /** Kept here: Moxy holds its views weakly. */
    private val view = View()

    private fun start(): Replace {
        presenter.setNavigationArgs(0L, "", "openDefault")
        presenter.attachView(view)
        graph.waitFor { graph.commands.any { it is Replace } }
        // single() fails the test if more than one Replace has been recorded by then.
        return graph.commands.filterIsInstance<Replace>().single()
    }

    @After
    fun close() = graph.close()

    @Test
    fun guestGetsTheStartScreenTheServerAsksFor() {
        graph.server.setFirstScreenShown(true)
        assertTrue(start().screen is DepartureMapScreen)
        assertTrue(!settings.isDarkThemeEnabled())
        assertTrue(!drawerUnlocked)
    }

    @Test
    fun signedInClientGetsTheMainScreenAndTheOneScreenMode() {
        val auth = PhoneAuthRepository(graph.repo)
        // Registering and then confirming with the code the fake server last issued for this phone
        // gives a signed-in session before the presenter starts.
        auth.register("+995555000333", "sms", "").blockingAwait()
        auth.confirmRegistration("+995555000333", graph.server.lastCode("+995555000333")).blockingAwait()
        graph.server.setFirstScreenShown(false)

        // With a signed-in client and the first-screen flag off, the start screen is
        // OneScreenOrderCreation, the dark theme is on and the drawer is unlocked.
        assertTrue(start().screen is OneScreenOrderCreation)
        assertTrue(settings.isDarkThemeEnabled())
        assertTrue(drawerUnlocked)
    }

    /** A location fix after the permission step, before the start data, does not end the wait twice: the start screen still opens. */
    @Test
    fun aLocationAfterThePermissionStepStillWaitsForTheStartData() {
        graph.server.setFirstScreenShown(true)
        presenter.setNavigationArgs(0L, "", "openDefault")
        presenter.attachView(view)
        // The location event is posted right after attaching. The single() below fails the test if
        // more than one Replace results.
        bus.post(LocationChangedEvent())
        graph.waitFor { graph.commands.any { it is Replace } }
        assertTrue(graph.commands.filterIsInstance<Replace>().single().screen is DepartureMapScreen)
    }
}
