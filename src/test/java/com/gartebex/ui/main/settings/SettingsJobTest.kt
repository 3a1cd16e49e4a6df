package com.gartebex.ui.main.settings

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.data.repository.ClientPreferences
import com.gartebex.ui.main.MainActivity
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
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

    /** H3: the toggles are kept on leaving; picking Georgian saves it and restarts MainActivity in it. */
    @Test
    fun togglesAreKeptAndLanguageRestarts() {
        host.signIn()
        host.start()
        host.waitFor<DepartureMapFragment>()
        var settings = openSettings()
        tap(settings.v(R.id.settingsDisableSmsTextView))
        tap(settings.v(R.id.settingsDisableVoiceTextView))
        tap(settings.v(R.id.settingsActivateMyLocationTextView))
        settings.presenter.saveAndExit()
        host.waitFor<DepartureMapFragment>()
        val prefs = ClientPreferences(host.app)
        assertTrue(prefs.isDoNotSendSmsMe && prefs.isDoNotCallMe && !prefs.isActivateMyLocation)

        settings = openSettings()
        assertTrue(settings.v<CompoundButton>(R.id.settingsDisableSmsSwitchButton).isChecked)
        tap(settings.v(R.id.settingsLanguageTextView))
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialogSetLanguageRecyclerView)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(3, list.adapter!!.itemCount)
        val georgian = Locale("ka").getDisplayName(Locale("ka")).replaceFirstChar { it.uppercase() }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.rowLanguageTextView).text == georgian }
        tap(row.findViewById(R.id.rowLanguageLinearLayout))
        assertEquals("ka", prefs.title)
        assertTrue(host.activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(host.activity).nextStartedActivity.component?.className)
        assertEquals(georgian, settings.text(R.id.settingsSetLanguageTextView))
    }
}
