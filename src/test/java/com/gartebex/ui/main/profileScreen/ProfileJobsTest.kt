package com.gartebex.ui.main.profileScreen

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.gartebex.ProgramHost
import com.gartebex.R
import androidx.room.Room
import com.gartebex.cache.CachedOption
import com.gartebex.data.database.InfoDatabase
import com.gartebex.data.repository.ClientPreferences
import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.data.repository.GarteBexRepository
import com.gartebex.data.repository.OrderConstants
import com.gartebex.data.repository.OrderRepository
import com.gartebex.data.repository.OrderState
import com.gartebex.data.repository2.OrderDraftManager
import com.gartebex.di.modules.NetworkModule
import com.gartebex.di.modules.ProvideGarteBexApiFactory
import com.gartebex.domain.interactors.impl.CommonInteractor
import com.gartebex.model.Address
import com.gartebex.model.ClientAddress
import com.gartebex.model.GeoPoint
import com.gartebex.tracking.RxBusCommon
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

    private fun openProfile(): ProfileFragment {
        tap(host.activity.findViewById<View>(R.id.slidingMenuClientNameTextView))
        return host.waitFor()
    }

    private fun dialog(): Pair<String, View?> = ShadowDialog.getLatestDialog()?.let {
        it.findViewById<TextView>(R.id.dialogDefaultBuilderMessage).text.toString() to it.findViewById(R.id.dialogDefaultBuilderYes)
    } ?: ("" to null)

    /** Places an order from Rustaveli Avenue to Vake Park for the signed-in client, through the app's data layer. */
    private fun placeOrder() {
        val prefs = ClientPreferences(host.app)
        val state = OrderState()
        val db = Room.inMemoryDatabaseBuilder(host.app, InfoDatabase::class.java).allowMainThreadQueries().build()
        val api = ProvideGarteBexApiFactory(NetworkModule(), { state }, { prefs }).get()
        val repo = DataRepositoryImpl(prefs, state,
            OrderRepository(db.myAddressDao(), db.timeStartWorkStatusDao(), db.chatNotificationDao()),
            OrderConstants, GarteBexRepository(host.app, api))
        CommonInteractor(repo, RxBusCommon()).getPayInfo().blockingGet()
        OrderDraftManager(repo).run {
            setOrder(ClientAddress(Address("Rustaveli Avenue 12", null, null, GeoPoint(41.70110, 44.79810))))
            addOrder(ClientAddress(Address("Vake Park", null, null, GeoPoint(41.71000, 44.75000))))
            resetRoute()
            setCurrency(CachedOption("cash", null, "Cash", true))
            fetchProfile().blockingGet()
        }
        db.close()
    }

    /** H1: the profile shows the signed-in phone; logging out clears the session and starts over as a guest. */
    @Test
    fun profileShowsThePhoneAndLogsOut() {
        host.signIn("+995555000777")
        host.start()
        host.waitFor<DepartureMapFragment>()
        val profile = openProfile()
        assertTrue(profile.text(R.id.profilePhoneNumberTextView).endsWith("555000777"))
        assertEquals(View.VISIBLE, profile.v<View>(R.id.profileAddNameTextView).visibility)
        tap(profile.v(R.id.profilePhoneNumberTextView))
        assertEquals(host.app.getString(R.string.profile_change_phone_message), dialog().first)
        ShadowDialog.getLatestDialog().dismiss()
        tap(profile.v(R.id.profileExitTextView))
        check(host.idleUntil { dialog().first == host.app.getString(R.string.profile_exit_message) })
        tap(dialog().second!!)
        host.waitFor<DepartureMapFragment>()
        assertEquals("", ClientPreferences(host.app).regPhone ?: "")
    }

    /** H1 error path: logging out is refused while the client has an active order. */
    @Test
    fun logoutRefusedWithActiveOrders() {
        host.signIn("+995555000888")
        placeOrder()
        host.start()
        host.waitFor<OrdersListFragment>()
        tap(openProfile().v(R.id.profileExitTextView))
        check(host.idleUntil { dialog().first == host.app.getString(R.string.profile_have_orders_message) })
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
        assertEquals("Nino", host.activity.findViewById<TextView>(R.id.slidingMenuClientNameTextView).text.toString())

        tap(host.waitFor<ProfileFragment>().v(R.id.profileEmailTextView))
        val email = host.waitFor<EditProfileEmailFragment>()
        email.v<EditText>(R.id.editProfileEmailClientEmailEditText).setText("nino@")
        tap(email.v(R.id.editProfileEmailSaveTextView))
        assertEquals(host.app.getString(R.string.dialog_invalid_email_info), dialog().first)
        ShadowDialog.getLatestDialog().dismiss()
        email.v<EditText>(R.id.editProfileEmailClientEmailEditText).setText("nino@mail.example")
        tap(email.v(R.id.editProfileEmailSaveTextView))
        host.waitFor<ProfileFragment>()
        assertEquals("nino@mail.example", ClientPreferences(host.app).clientInfo.email)

        tap(host.waitFor<ProfileFragment>().v(R.id.profileEmailTextView))
        val again = host.waitFor<EditProfileEmailFragment>()
        assertEquals("nino@mail.example", again.text(R.id.editProfileEmailClientEmailEditText))
        tap(again.v(R.id.editProfileEmailEraseImageView))
        tap(again.v(R.id.editProfileEmailSaveTextView))
        host.waitFor<ProfileFragment>()
        assertEquals("", ClientPreferences(host.app).clientInfo.email)
        assertEquals("Nino", ClientPreferences(host.app).clientInfo.name)
        tap(host.waitFor<ProfileFragment>().v(R.id.profileClientNameTextView))
        tap(host.waitFor<EditProfileNameFragment>().arrow())
        tap(host.waitFor<ProfileFragment>().arrow())
        host.waitFor<DepartureMapFragment>()
    }
}
