/*
 * Drives the running program to the terms screen, then shuts the server down so that accepting the
 * terms fails. It checks that the fail screen shows the connection message and that its button
 * leads back to the terms. Each step waits on the host for the fragment it expects before it
 * touches that fragment's views.
 */
package com.gartebex.ui.main.failScreen

import android.view.View
import android.widget.TextView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.mapicons.MessageDialog
import com.gartebex.ui.main.agreement.AgreementFragment
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import com.gartebex.ui.main.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FailScreenJobTest {
    private val host = ProgramHost()

    @After
    fun close() {
        MessageDialog.ProgressTrackerBuilder(1).cancel()
        host.close()
    }

    /** With the server gone the login's countries fail: the fail screen says so, and Retry returns to the terms. */
    @Test
    fun failingCallShowsTheFailScreenAndRetryReturns() {
        host.start()
        host.waitFor<DepartureMapFragment>().presenter.onAgreementClick()
        val agreement = host.waitFor<AgreementFragment>()
        // The server goes down only after the terms screen is up, so the start screen still loads
        // and the accept tap is the call that fails.
        host.server.shutdown()
        agreement.requireView().findViewById<View>(R.id.agreementAcceptTextView).performClick()
        val fail = host.waitFor<FailScreenFragment>().requireView()
        assertEquals(host.app.getString(R.string.fail_screen_please_check_connection),
            fail.findViewById<TextView>(R.id.failScreenMessage).text.toString())
        tap(fail.findViewById(R.id.failScreenButtonTextView))
        host.waitFor<AgreementFragment>()
    }
}
