/*
 * Adds a saved address through the drawer and deletes it again, on the whole program with a
 * signed-in client. The search results, the details form and the saved list are each waited for
 * before they are used. Deletion goes through two dialogs, first the action sheet and then the
 * confirmation.
 */
package com.gartebex.ui.main.myAddresses

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.ui.main.DrawerJobs
import com.gartebex.ui.main.geocodingScreen.GeocodingFragment
import com.gartebex.ui.main.myAddresses.details.MyAddressDetailsFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyAddressJobsTest {
    private val host = ProgramHost()
    private val jobs = DrawerJobs(host)

    @After
    fun close() = host.close()

    /**
     * Each call waits for the address screen anew, so after the details screen closes it returns
     * the list of the screen shown at that moment.
     */
    private fun list() = host.waitFor<MyAddressFragment>().requireView().findViewById<RecyclerView>(R.id.myAddressRecyclerView)

    /** E1+E2: "+" finds a place, its details are named and saved, the list shows it; the sheet deletes it after a confirm. */
    @Test
    fun addNameAndDeleteAnAddress() {
        host.signIn()
        jobs.open(R.id.slidingMenuClientAddressTextView)
        jobs.tap(host.waitFor<MyAddressFragment>().requireView().findViewById(R.id.myAddressAddAddressImageView))
        val search = host.waitFor<GeocodingFragment>().requireView()
        search.findViewById<EditText>(R.id.geocodingAddressEditText).setText("Vake")
        val found = search.findViewById<RecyclerView>(R.id.geocodingRecyclerView)
        // Results may appear before the wanted row; runCatching turns row's failure to find "Vake
        // Park" into another try instead of a thrown error.
        assertTrue(host.idleUntil { jobs.rows(found) > 0 && runCatching { jobs.row(found, "Vake Park") }.isSuccess })
        jobs.tap(jobs.row(found, "Vake Park"))
        val details = host.waitFor<MyAddressDetailsFragment>().requireView()
        details.findViewById<EditText>(R.id.myAddressDetailsAddressNameEditText).setText("Home")
        details.findViewById<EditText>(R.id.myAddressDetailsFlatNumberEditText).setText("5")
        jobs.tap(details.findViewById(R.id.myAddressDetailsDoneTextView))
        val saved = list()
        // Exactly one row is expected: the address just saved under the name Home, which is then
        // tapped by that name.
        assertTrue(host.idleUntil { jobs.rows(saved) == 1 })
        jobs.tap(jobs.row(saved, "Home"))
        jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogMyAddressActionDeleteTextView))
        // The confirmation is a second dialog, so the latest dialog is looked up again rather than
        // reusing the action sheet.
        jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogDefaultBuilderYes))
        assertTrue(host.idleUntil { jobs.rows(saved) == 0 })
    }
}
