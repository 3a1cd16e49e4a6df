package com.gartebex.ui.main.paymentMethods

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.ui.main.DrawerJobs
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import com.gartebex.ui.main.failScreen.FailScreenFragment
import com.gartebex.ui.main.moveMap
import com.gartebex.ui.main.orderCreation.OrderCreationMapFragment
import com.gartebex.ui.main.orderProcessing.OrderProcessingFragment
import com.gartebex.ui.main.tap
import com.gartebex.ui.main.text
import com.gartebex.ui.main.v
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.main.paymentMethods.additionCard.AdditionCardFragment
import com.gartebex.ui.main.paymentMethods.replenishment.selection.ReplenishmentSelectionFragment
import com.gartebex.ui.main.paymentMethods.selection.PaymentSelectionFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    private val host = ProgramHost()
    private val jobs = DrawerJobs(host)
    /**
     * Stops for jobs.rides, from the first address to the second.
     */
    private val tbilisi = listOf(Triple("Rustaveli Avenue 12", 41.7011, 44.7981), Triple("Vake Park", 41.71, 44.75))
    /**
     * The account row's title comes from the app's own string, so the test follows the app's
     * wording.
     */
    private val account by lazy { host.app.getString(R.string.pay_preference_client_personal_account) }

    @After
    fun close() = host.close()

    private fun methods(): RecyclerView {
        jobs.open(R.id.slidingMenuClientPayPreferDefaultLinerLayout)
        return host.waitFor<PaymentSelectionFragment>().requireView().findViewById(R.id.paymentSelectionRecyclerView)
    }

    /** F3: "add card" opens the acquirer's page from the server; once the page binds the card, back lists it. */
    private fun addCard(list: RecyclerView) {
        jobs.tap(host.screen()!!.requireView().findViewById(R.id.paymentSelectionAddTextView))
        val page = host.waitFor<AdditionCardFragment>().requireView().findViewById<WebView>(R.id.additionalCardWebView)
        val url = shadowOf(page).lastLoadedUrl
        // The URL is the failure message, so a wrong page shows in the report.
        assertTrue(url, url.contains("/cards/bind/"))
        // Requests the bind URL directly, as the page would, and closes the response to release
        // the connection.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close() // what the page does in a browser
        host.activity.onBackPressed()
        val again = host.waitFor<PaymentSelectionFragment>().requireView().findViewById<RecyclerView>(R.id.paymentSelectionRecyclerView)
        // A bound card shows as a row with masked digits ("****").
        assertTrue(host.idleUntil { runCatching { jobs.row(again, "****") }.isSuccess })
    }

    /** F1: the server's methods are listed; cash is chosen for the draft; back returns to the map. */
    @Test
    fun chooseCashForTheDraft() {
        host.signIn()
        val list = methods()
        assertTrue(host.idleUntil { jobs.rows(list) >= 1 })
        jobs.tap(jobs.row(list, "Cash"))
        host.activity.onBackPressed()
        host.waitFor<DepartureMapFragment>()
    }

    /** F1 at 0.00: the personal account is a row of the list, with its balance; chosen from the order form, the ride is ordered on it. */
    @Test
    fun theAccountAtZeroIsChosenForAnOrder() {
        host.signIn()
        host.start()
        val map = host.waitFor<DepartureMapFragment>()
        moveMap(map, 41.6934, 44.8015)
        assertTrue(host.idleUntil { map.text(R.id.departureMapFragmentAddressTextView).contains("Freedom Square") })
        tap(map.v(R.id.departureMapFragmentAcceptImageView))
        tap(host.waitFor<OrderCreationMapFragment>().v(R.id.fragmentOrderCreationPaymentMethodLinearLayout))
        val list = host.waitFor<PaymentSelectionFragment>().v<RecyclerView>(R.id.paymentSelectionRecyclerView)
        assertTrue(host.idleUntil { runCatching { jobs.row(list, account) }.isSuccess })
        // The account row's text includes the balance followed by the ruble sign (U+20BD).
        assertTrue(jobs.texts(jobs.row(list, account)).contains("0.0\u20bd"))
        tap(jobs.row(list, account))
        host.activity.onBackPressed()
        val form = host.waitFor<OrderCreationMapFragment>()
        assertEquals(account, form.text(R.id.fragmentOrderCreationPaymentMethodNameTextView))
        tap(form.v(R.id.fragmentOrderCreationButtonLinearLayout))
        val tracking = host.waitFor<OrderProcessingFragment>()
        assertTrue(host.idleUntil { tracking.text(R.id.orderStatusNamePayTextView) == account })
    }

    /** F1+F3: a card added through the acquirer's page, then deleted from its options sheet. */
    @Test
    fun addACardAndDeleteIt() {
        host.signIn()
        val list = methods()
        assertTrue(host.idleUntil { jobs.rows(list) >= 1 })
        addCard(list)
        val cards = host.screen()!!.requireView().findViewById<RecyclerView>(R.id.paymentSelectionRecyclerView)
        jobs.tap(jobs.row(cards, "****"))
        jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.paymentOptionDeletePaymentMethodView))
        // row fails once the card row is gone.
        assertTrue(host.idleUntil { runCatching { jobs.row(cards, "****") }.isFailure })
        // Checks the server too: no credit_card method is left.
        assertTrue(jobs.api.getPaymentMethod().blockingGet().none { it.kind == "credit_card" })
    }

    /** F1+F2: with the account in debt it is listed once, as the debt row, and a card shows the debt sheet; paying from it clears the debt on the server. */
    @Test
    fun payOffTheDebtWithACard() {
        host.signIn()
        // A ride paid from the account is what puts the account into debt.
        jobs.rides(tbilisi, payment = "personalAccount")
        val list = methods()
        assertTrue(host.idleUntil { jobs.rows(list) >= 2 })
        addCard(list)
        val cards = host.screen()!!.requireView().findViewById<RecyclerView>(R.id.paymentSelectionRecyclerView)
        assertTrue(host.idleUntil { runCatching { jobs.row(cards, "debt") }.isSuccess })
        // In debt, the account appears only once, as the debt row.
        assertEquals(1, jobs.texts(cards).count { it == account })
        jobs.tap(jobs.row(cards, "****"))
        jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.payForDebtTopUpPersonalAccountView))
        val pay = host.waitFor<ReplenishmentSelectionFragment>().requireView().findViewById<View>(R.id.replenishmentSelectionGoToPayTextView)
        assertTrue(host.idleUntil { pay.visibility == View.VISIBLE })
        jobs.tap(pay)
        // Waits for the result dialog before reading the balance, so the payment has completed on
        // the server.
        assertTrue(host.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialogDefaultBuilderYes)?.isShown == true })
        // A zero delta demands a balance of exactly 0.0.
        assertEquals(0.0, jobs.api.getPersonalAccount().blockingGet().balance!!.toDouble(), 0.0)
        jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogDefaultBuilderYes))
        host.waitFor<PaymentSelectionFragment>()
    }

    /** F1 error: with the server gone the methods fail to load and the fail screen is keyed to this screen. */
    @Test
    fun failingMethodsShowTheFailScreen() {
        host.signIn()
        host.start()
        host.waitFor<DepartureMapFragment>()
        // Shut down only after the map is shown, so only the payment methods' load fails.
        host.server.shutdown()
        jobs.tap(host.activity.findViewById(R.id.slidingMenuClientPayPreferDefaultLinerLayout))
        val fail = host.waitFor<FailScreenFragment>()
        // The fail screen must point back to the payment selection screen by this key.
        assertEquals("paymentSelectionFragment", fail.requireArguments().getParcelable<FailScreenData>("failScreenData")!!.previousScreenKey)
    }
}
