/*
 * Robolectric tests drive the profile screens through the running app held by a ProgramHost. Each
 * test signs a client in, starts the host, waits for the first screen and opens the profile by
 * tapping the client's name in the drawer. Taps on profile rows raise dialogs or open edit
 * screens. The tests check both what the views show and what ClientPreferences holds afterwards.
 * JUnit builds a new test instance, and so a new host, for each test, and close is called on it
 * after each one.
 */
package com.gartebex.ui.main.profileScreen

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.data.repository.ClientPreferences
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import com.gartebex.ui.main.ordersList.OrdersListFragment
import com.gartebex.ui.main.profileScreen.editProfileEmail.EditProfileEmailFragment
import com.gartebex.ui.main.profileScreen.editProfileName.EditProfileNameFragment
import com.gartebex.ui.main.arrow
import com.gartebex.ui.main.tap
import com.gartebex.ui.main.text
import com.gartebex.ui.main.v
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private val host = ProgramHost()

    @After
    fun close() = host.close()

    /**
     * The generic waitFor takes its type from the declared return type, so here it is asked for a
     * ProfileFragment.
     */
    private fun openProfile(): ProfileFragment {
        tap(host.activity.findViewById<View>(R.id.slidingMenuClientNameTextView))
        return host.waitFor()
    }

    /**
     * Reads the message and the yes button of the newest dialog. With no dialog shown yet it gives
     * an empty message and a null button, so callers can compare the message without a null check.
     */
    private fun dialog(): Pair<String, View?> = ShadowDialog.getLatestDialog()?.let {
        it.findViewById<TextView>(R.id.dialogDefaultBuilderMessage).text.toString() to it.findViewById(R.id.dialogDefaultBuilderYes)
    } ?: ("" to null)

    /** H1: the profile shows the signed-in phone; logging out clears the session and starts over as a guest. */
    @Test
    fun profileShowsThePhoneAndLogsOut() {
        host.signIn("+995555000777")
        host.start()
        host.waitFor<DepartureMapFragment>()
        val profile = openProfile()
        // Only the ending is compared, so the check does not depend on how the +995 prefix is
        // written on screen.
        assertTrue(profile.text(R.id.profilePhoneNumberTextView).endsWith("555000777"))
        assertEquals(View.VISIBLE, profile.v<View>(R.id.profileAddNameTextView).visibility)
        tap(profile.v(R.id.profilePhoneNumberTextView))
        assertEquals(host.app.getString(R.string.profile_change_phone_message), dialog().first)
        // The phone dialog only informs, so it is closed before the next tap and only the logout
        // dialog is left open.
        ShadowDialog.getLatestDialog().dismiss()
        tap(profile.v(R.id.profileExitTextView))
        // idleUntil is wrapped in check, so if the exit message never appears the test fails here,
        // with a clear cause, rather than at the tap below.
        check(host.idleUntil { dialog().first == host.app.getString(R.string.profile_exit_message) })
        // The !! fails the test if the newest dialog has no yes button.
        tap(dialog().second!!)
        host.waitFor<DepartureMapFragment>()
        // The elvis maps a null regPhone to empty, so both null and empty count as signed out.
        assertEquals("", ClientPreferences(host.app).regPhone ?: "")
    }

    /** H1 error path: logging out is refused while the client has an active order. */
    @Test
    fun logoutRefusedWithActiveOrders() {
        host.signIn("+995555000888")
        // The order is placed before start, so the app opens on the orders list instead of the
        // map.
        host.placeOrder()
        host.start()
        host.waitFor<OrdersListFragment>()
        tap(openProfile().v(R.id.profileExitTextView))
        check(host.idleUntil { dialog().first == host.app.getString(R.string.profile_have_orders_message) })
        // The phone is still stored, which shows that the refused logout kept the session.
        assertFalse(ClientPreferences(host.app).regPhone.isNullOrEmpty())
    }

    /** H2: name and e-mail are saved locally and shown; a malformed e-mail is refused with a dialog, an empty one is allowed; each screen's own arrow leads back. */
    @Test
    fun nameAndEmailAreSavedLocally() {
        host.signIn()
        host.start()
        host.waitFor<DepartureMapFragment>()
        val profile = openProfile()
        tap(profile.v(R.id.profileAddNameTextView))
        val name = host.waitFor<EditProfileNameFragment>()
        name.v<EditText>(R.id.editProfileNameClientNameEditText).setText("Nino")
        tap(name.v(R.id.editProfileNameSaveTextView))
        assertEquals("Nino", host.waitFor<ProfileFragment>().text(R.id.profileClientNameTextView))
        // The drawer's name row shows the saved name too, so the save reaches beyond the profile
        // screen.
        assertEquals("Nino", host.activity.findViewById<TextView>(R.id.slidingMenuClientNameTextView).text.toString())

        tap(host.waitFor<ProfileFragment>().v(R.id.profileEmailTextView))
        val email = host.waitFor<EditProfileEmailFragment>()
        email.v<EditText>(R.id.editProfileEmailClientEmailEditText).setText("nino@")
        tap(email.v(R.id.editProfileEmailSaveTextView))
        // "nino@" has no domain, so saving is refused with a dialog and the screen stays open,
        // which lets the same fragment be reused below.
        assertEquals(host.app.getString(R.string.dialog_invalid_email_info), dialog().first)
        ShadowDialog.getLatestDialog().dismiss()
        email.v<EditText>(R.id.editProfileEmailClientEmailEditText).setText("nino@mail.example")
        tap(email.v(R.id.editProfileEmailSaveTextView))
        host.waitFor<ProfileFragment>()
        assertEquals("nino@mail.example", ClientPreferences(host.app).clientInfo.email)

        tap(host.waitFor<ProfileFragment>().v(R.id.profileEmailTextView))
        val again = host.waitFor<EditProfileEmailFragment>()
        assertEquals("nino@mail.example", again.text(R.id.editProfileEmailClientEmailEditText))
        // The erase icon empties the field. Saving then stores "" while the name stays "Nino".
        tap(again.v(R.id.editProfileEmailEraseImageView))
        tap(again.v(R.id.editProfileEmailSaveTextView))
        host.waitFor<ProfileFragment>()
        assertEquals("", ClientPreferences(host.app).clientInfo.email)
        assertEquals("Nino", ClientPreferences(host.app).clientInfo.name)
        // Each screen's arrow goes back one step: from the name editor to the profile, then from
        // the profile to the map.
        tap(host.waitFor<ProfileFragment>().v(R.id.profileClientNameTextView))
        tap(host.waitFor<EditProfileNameFragment>().arrow())
        tap(host.waitFor<ProfileFragment>().arrow())
        host.waitFor<DepartureMapFragment>()
    }
}
