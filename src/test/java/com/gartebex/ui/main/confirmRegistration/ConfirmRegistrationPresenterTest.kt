/*
 * Runs ConfirmRegistrationPresenter against StubGraph's repositories and server. open registers
 * the phone by SMS so the server issues a code, then attaches a view that records only the error
 * dialog. The tests submit the right code, a wrong one, or the right one with an unknown referral,
 * and then read the router's commands, the sign-in state and the dialog's goBack flag.
 */
package com.gartebex.ui.main.confirmRegistration

import com.gartebex.data.repository2.PhoneAuthRepository
import com.gartebex.data.repository2.ProfileRepository
import com.gartebex.mapicons.MessageDialog
import com.gartebex.tracking.OrderSummary
import com.gartebex.tracking.RxBusCommon
import com.gartebex.ui.main.StubGraph
import com.gartebex.ui.navigation.ConfirmRegistrationScreenData
import com.gartebex.ui.navigation.DepartureMapScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.terrakok.cicerone.commands.BackTo

@RunWith(RobolectricTestRunner::class)
class ConfirmRegistrationPresenterTest {
    private val graph = StubGraph()
    private val auth = PhoneAuthRepository(graph.repo)
    private val profile = ProfileRepository(graph.repo)
    private val bus = RxBusCommon()
    private val presenter = ConfirmRegistrationPresenter(auth, profile, bus, graph.router)
    private val view = View()
    private val phone = "+995555000222"

    private class View : ConfirmRegistrationView {
        var error: Pair<String, Boolean>? = null
        override fun showErrorDialog(message: String, goBack: Boolean) { error = message to goBack }
        override fun hideCallOption() {}
        override fun showGenericError() {}
        override fun showPhoneNumber(phoneNumber: String) {}
        override fun hideKeyboard() {}
        override fun showWaitCount() {}
        override fun hideSmsOption() {}
        override fun showCallOption() {}
        override fun hideWaitCount() {}
        override fun showSmsOption() {}
        override fun showWaitTime(seconds: Int) {}
    }

    /**
     * Registration must finish before the view is attached, since the tests read the issued code
     * from the server right after.
     */
    private fun open() {
        auth.register(phone, "sms", profile.getName()).blockingAwait()
        presenter.setScreenData(ConfirmRegistrationScreenData(phone, "departureMapFragment"))
        presenter.attachView(view)
    }

    @After
    fun close() {
        // Cancels the MessageDialog progress trackers built with 0 and 5 before the graph's
        // database and server close.
        MessageDialog.ProgressTrackerBuilder(0).cancel()
        MessageDialog.ProgressTrackerBuilder(5).cancel()
        graph.close()
    }

    @Test
    fun codeSignsInAndReturnsToTheCaller() {
        var signedIn = false
        bus.observe(OrderSummary::class.java).subscribe { signedIn = true }
        open()

        // lastCode returns the code the server issued for this phone during open.
        presenter.submitCode(graph.server.lastCode(phone))
        graph.waitFor { graph.commands.isNotEmpty() }

        assertTrue(profile.isSignedIn())
        // The caller's key given to setScreenData comes back as a single BackTo to
        // DepartureMapScreen.
        assertTrue((graph.commands.single() as BackTo).screen is DepartureMapScreen)
        assertTrue(signedIn)
    }

    @Test
    fun wrongCodeKeepsTheUserHere() {
        open()
        // Picks a code that always differs from the issued one: 1111 if the issued code is 0000,
        // else 0000.
        presenter.submitCode(if (graph.server.lastCode(phone) == "0000") "1111" else "0000")
        graph.waitFor { view.error != null }

        // goBack false: the error dialog keeps the user on this screen.
        assertEquals(false, view.error!!.second)
        assertFalse(profile.isSignedIn())
    }

    @Test
    fun unknownReferralIsClearedAndTheScreenLeft() {
        // Set before registering, so the sign-in carries a referral the server does not know.
        profile.setReferralCode("NO-SUCH-FRIEND")
        open()
        presenter.submitCode(graph.server.lastCode(phone))
        graph.waitFor { view.error != null }

        // goBack true leaves the screen, and the stored referral ends up null or empty.
        assertEquals(true, view.error!!.second)
        assertTrue(profile.getReferralCode().isNullOrEmpty())
    }
}
