/*
 * Signs a guest in through the whole program. It goes from the start map to the terms, then to the
 * login with the country prefix from the server, then enters the confirmation code read back from
 * the server. One test checks that the map and drawer switch to the signed-in state. The other
 * starts with a pending invite link and checks that an unknown referral is dropped. Teardown
 * clears the pending link so it cannot reach the next test.
 */
package com.gartebex.ui.main.login

import com.gartebex.ui.main.tap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.data.repository.ClientPreferences
import com.gartebex.mapicons.MessageDialog
import com.gartebex.ui.customView.PinView
import com.gartebex.ui.main.agreement.AgreementFragment
import com.gartebex.ui.main.confirmRegistration.ConfirmRegistrationFragment
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import com.gartebex.ui.main.v
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInJobTest {
    private val host = ProgramHost()

    @After
    fun close() {
        FirebaseDynamicLinks.setPendingLink(null)
        MessageDialog.ProgressTrackerBuilder(0).cancel()
        MessageDialog.ProgressTrackerBuilder(5).cancel()
        host.close()
    }

    /** From the start screen: terms, the phone with the server's country, the SMS code; returns to the caller. */
    private fun typePhoneAndCode(): String {
        host.start()
        host.waitFor<DepartureMapFragment>().presenter.onAgreementClick()
        host.waitFor<AgreementFragment>().requireView().findViewById<View>(R.id.agreementAcceptTextView).performClick()
        val login = host.waitFor<LoginFragment>().requireView()
        val prefix = login.findViewById<TextView>(R.id.loginCountryPhoneCodeEditText)
        // The prefix is filled only after the server's country arrives, and the full phone below
        // is built from it, so it must be present before typing.
        assertTrue(host.idleUntil { prefix.text.isNotEmpty() })
        login.findViewById<EditText>(R.id.loginPhoneNumberEditText).setText("5550001234")
        tap(login.findViewById<View>(R.id.loginNextImageView))
        val confirm = host.waitFor<ConfirmRegistrationFragment>().requireView()
        // The server keys its code by the full number, with the prefix and the digits joined and
        // no separator.
        val phone = "${prefix.text}5550001234"
        // Setting the PIN's text is the only input here; no button is tapped before the callers
        // wait for the map.
        confirm.findViewById<PinView>(R.id.confirmRegistrationSMSCodePinview).setText(host.server.lastCode(phone))
        return phone
    }

    /** A1: back on the map the signed-in controls show at once: no registration button, the drawer open to the client's rows. */
    @Test
    fun guestSignsInByPhoneAndReturnsToTheMap() {
        typePhoneAndCode()
        val map = host.waitFor<DepartureMapFragment>()
        assertTrue(ClientPreferences(host.app).subtitle.isNotEmpty())
        val drawer = host.activity.findViewById<DrawerLayout>(R.id.activityMainDrawerLayout)
        val rows = listOf(R.id.slidingMenuClientBonusLinerLayout, R.id.slidingMenuClientPayPreferDefaultLinerLayout, R.id.slidingMenuHitchhikingTextView)
        // All three must hold at once within the wait: the registration button hidden, the drawer
        // unlocked, and every client row visible.
        assertTrue(host.idleUntil {
            map.v<View>(R.id.toolbarRequestRegistrationFrameLayout).visibility != View.VISIBLE
                && drawer.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED
                && rows.all { host.activity.findViewById<View>(it).visibility == View.VISIBLE }
        })
    }

    /** The referral of the opening link goes out with the registration; an unknown one is refused and dropped. */
    @Test
    fun referralLinkIsSentAndAnUnknownOneCleared() {
        FirebaseDynamicLinks.setPendingLink(Uri.parse("https://invite.example/?referral=NOSUCH"))
        typePhoneAndCode()
        // The wait's result is not checked here; the assertNull after it fails the test if the
        // code was never cleared.
        host.idleUntil { ClientPreferences(host.app).referralCode == null }
        assertNull(ClientPreferences(host.app).referralCode)
        assertEquals("", ClientPreferences(host.app).subtitle)
    }
}
