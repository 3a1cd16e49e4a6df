/*
 * A Robolectric test checks the drawer of a signed-in client. It finds SlidingMenuFragment in the
 * drawer container, waits for the version text and for three rows to become visible, then taps
 * each listed row in turn. For each row it waits until the expected section is on screen, taps
 * that section's arrow and waits for the map again, so every row is tapped from the same state.
 */
package com.gartebex.ui.main.slidingMenu

import android.view.View
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.ui.main.aboutApp.AboutAppFragment
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import com.gartebex.ui.main.history.HistoryFragment
import com.gartebex.ui.main.hitchhiking.filterScreen.HitchhikingFilterFragment
import com.gartebex.ui.main.myAddresses.MyAddressFragment
import com.gartebex.ui.main.paymentMethods.selection.PaymentSelectionFragment
import com.gartebex.ui.main.profileScreen.ProfileFragment
import com.gartebex.ui.main.promoCode.PromoCodeFragment
import com.gartebex.ui.main.settings.SettingsFragment
import com.gartebex.ui.main.arrow
import com.gartebex.ui.main.tap
import com.gartebex.ui.main.text
import com.gartebex.ui.main.v
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SlidingMenuJobTest {
    private val host = ProgramHost()

    @After
    fun close() = host.close()

    /** H0: a signed-in client's drawer shows the client and the app version, and each row opens its section, whose own arrow leads back. */
    @Test
    fun drawerRowsOpenTheirSections() {
        host.signIn()
        host.start()
        host.waitFor<DepartureMapFragment>()
        val menu = host.activity.supportFragmentManager.findFragmentById(R.id.activityMainSlidingMenuContainer) as SlidingMenuFragment
        // The version text is empty at first, so the test idles until it is filled in rather than
        // reading it at once.
        check(host.idleUntil { menu.text(R.id.slidingMenuVersionTextView).isNotEmpty() })
        assertEquals(host.app.getString(R.string.sliding_menu_edit_profile), menu.text(R.id.slidingMenuClientNameTextView))
        for (row in listOf(R.id.slidingMenuHitchhikingTextView, R.id.slidingMenuClientBonusLinerLayout, R.id.slidingMenuPromoTextView)) {
            // The check message is the row's resource name, so a failure says which row stayed
            // hidden.
            check(host.idleUntil { menu.v<View>(row).visibility == View.VISIBLE }) { host.app.resources.getResourceEntryName(row) }
        }
        val rows = listOf(
            R.id.slidingMenuClientNameTextView to ProfileFragment::class,
            R.id.slidingMenuClientAddressTextView to MyAddressFragment::class,
            R.id.slidingMenuClientHistoryTextView to HistoryFragment::class,
            R.id.slidingMenuClientPayPreferDefaultLinerLayout to PaymentSelectionFragment::class,
            R.id.slidingMenuHitchhikingTextView to HitchhikingFilterFragment::class,
            R.id.slidingMenuSettingsTextView to SettingsFragment::class,
            R.id.slidingMenuAboutAppView to AboutAppFragment::class,
            R.id.slidingMenuPromoTextView to PromoCodeFragment::class)
        for ((row, section) in rows) {
            tap(menu.v(row))
            // isInstance is used because the class comes from the pair at run time. The failure
            // message names the expected section and what is actually on screen.
            check(host.idleUntil { section.isInstance(host.screen()) }) { "${section.simpleName}: ${host.screen()}" }
            // The !! relies on the check above having found a screen.
            tap(host.screen()!!.arrow())
            host.waitFor<DepartureMapFragment>()
        }
    }
}
