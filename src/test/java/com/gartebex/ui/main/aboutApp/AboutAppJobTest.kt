/*
 * Starts the app, opens the about screen from the drawer and checks that the version row reads the
 * version label followed by 3.9.6 and that both document rows carry some text.
 */
package com.gartebex.ui.main.aboutApp

import android.view.View
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import com.gartebex.ui.main.tap
import com.gartebex.ui.main.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutAppJobTest {
    private val host = ProgramHost()

    @After
    fun close() = host.close()

    /** H4: the drawer's about row shows the app's version and the two document links. */
    @Test
    fun aboutShowsVersionAndLinks() {
        host.start()
        host.waitFor<DepartureMapFragment>()
        // The drawer row belongs to the activity's layout, not to a fragment's, so it is looked up
        // on host.activity.
        tap(host.activity.findViewById<View>(R.id.slidingMenuAboutAppView))
        val about = host.waitFor<AboutAppFragment>()
        assertEquals("${host.app.getString(R.string.version)} 3.9.6", about.text(R.id.aboutAppVersionTextView))
        assertTrue(about.text(R.id.aboutAppUserAgreementTextView).isNotEmpty())
        assertTrue(about.text(R.id.aboutAppPrivacyPolicyTextView).isNotEmpty())
    }
}
