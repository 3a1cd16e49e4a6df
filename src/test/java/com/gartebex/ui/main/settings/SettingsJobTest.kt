/*
 * A Robolectric test runs the app through ProgramHost and opens settings from the drawer. It
 * checks that tapping three rows flips the stored toggles, and that the toggles survive leaving by
 * the arrow. It then picks Georgian in the language dialog and checks that the code ka is saved,
 * that MainActivity finishes and that a new start of MainActivity is requested. Finally it stops
 * the old activity and starts the host with the captured intent, to check that the choice survives
 * the restart.
 */
package com.gartebex.ui.main.settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.suke.widget.SwitchButton
import com.gartebex.data.repository.ClientPreferences
import com.gartebex.ui.main.MainActivity
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import com.gartebex.ui.main.arrow
import com.gartebex.ui.main.tap
import com.gartebex.ui.main.text
import com.gartebex.ui.main.v
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private val host = ProgramHost()

    @After
    fun close() = host.close()

    private fun openSettings(): SettingsFragment {
        tap(host.activity.findViewById<View>(R.id.slidingMenuSettingsTextView))
        return host.waitFor()
    }

    /** H3: the toggles are kept on leaving by the screen's arrow; picking Georgian saves it and restarts MainActivity in it, and the restart keeps it. */
    @Test
    fun togglesAreKeptAndLanguageRestarts() {
        host.signIn()
        host.start()
        host.waitFor<DepartureMapFragment>()
        var settings = openSettings()
        // One tap on each row's text flips its setting, so afterwards the SMS and call opt-outs
        // are on and my-location is off.
        tap(settings.v(R.id.settingsDisableSmsTextView))
        tap(settings.v(R.id.settingsDisableVoiceTextView))
        tap(settings.v(R.id.settingsActivateMyLocationTextView))
        tap(settings.arrow())
        host.waitFor<DepartureMapFragment>()
        val prefs = ClientPreferences(host.app)
        assertTrue(prefs.isDoNotSendSmsMe && prefs.isDoNotCallMe && !prefs.isActivateMyLocation)

        settings = openSettings()
        assertTrue(settings.v<SwitchButton>(R.id.settingsDisableSmsSwitchButton).isChecked)
        tap(settings.v(R.id.settingsLanguageTextView))
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialogSetLanguageRecyclerView)
        val adapter = list.adapter!!
        assertEquals(3, adapter.itemCount)
        // Each position is bound into a fresh holder of view type 0. This yields one row view per
        // language without relying on the RecyclerView having laid out its children.
        val rows = (0 until adapter.itemCount).map { i -> adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }.itemView }
        // The Georgian name comes from Locale as Georgian displays it and is compared without
        // case, so the text is not hard-coded.
        val georgian = Locale("ka").getDisplayName(Locale("ka"))
        val row = rows.first { it.findViewById<TextView>(R.id.rowLanguageTextView).text.toString().lowercase() == georgian.lowercase() }
        tap(row.findViewById(R.id.rowLanguageLinearLayout))
        assertEquals("ka", prefs.title)
        assertTrue(host.activity.isFinishing)
        // The captured intent is replayed below to start the new activity.
        val restart = shadowOf(host.activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertEquals(georgian.lowercase(), settings.text(R.id.settingsSetLanguageTextView).lowercase())
        // The old activity is taken down through its lifecycle before the captured intent starts a
        // new one.
        host.controller.pause().stop().destroy()
        host.start(restart)
        host.waitFor<DepartureMapFragment>()
        assertEquals("ka", prefs.title)
    }
}
