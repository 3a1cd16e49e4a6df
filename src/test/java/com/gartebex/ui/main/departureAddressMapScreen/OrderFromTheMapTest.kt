package com.gartebex.ui.main.departureAddressMapScreen

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.dto.ReferralRequest
import com.gartebex.dto.ValueNetworkModel
import com.gartebex.ui.main.bonuspayment.BonusPaymentFragment
import com.gartebex.ui.main.DrawerJobs
import com.gartebex.ui.main.geocodingScreen.GeocodingFragment
import com.gartebex.ui.main.geocodingScreen.tabGeocoding.TabGeocodingFragment
import com.gartebex.ui.main.orderCreation.OrderCreationMapFragment
import com.gartebex.ui.main.orderCreation.destinationAddresses.DestinationAddressesFragment
import com.gartebex.ui.main.orderProcessing.OrderProcessingFragment
import com.gartebex.ui.main.searchOnMapScreen.SearchOnMapFragment
import com.gartebex.ui.main.moveMap
import com.gartebex.ui.main.tap
import com.gartebex.ui.main.text
import com.gartebex.ui.main.v
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class OrderFromTheMapTest {
    private val host = ProgramHost()
    private val jobs = DrawerJobs(host)

    @After
    fun close() = host.close()

    /** The rider moves the map to a point; the server names its place in the title. */
    private fun pin(map: DepartureMapFragment, lat: Double, lon: Double, place: String) {
        moveMap(map, lat, lon)
        assertTrue(place, host.idleUntil { map.text(R.id.departureMapFragmentAddressTextView).contains(place) })
    }

    /** Accept on the map opens the form. */
    private fun form(map: DepartureMapFragment): OrderCreationMapFragment {
        tap(map.v(R.id.departureMapFragmentAcceptImageView))
        return host.waitFor()
    }

    /** A signed-in rider's form (in the loyalty programme with the bonus of a [promo] code, if given), departing from Freedom Square. */
    private fun signedInForm(promo: String? = null): OrderCreationMapFragment {
        host.signIn()
        promo?.let {
            jobs.api.registrationLoyaltyProgram(ReferralRequest("")).blockingAwait()
            jobs.api.activatePromoCode(ValueNetworkModel(it)).blockingGet()
        }
        host.start()
        val map = host.waitFor<DepartureMapFragment>()
        pin(map, 41.6934, 44.8015, "Freedom Square")
        return form(map)
    }

    /** Types into the address search and waits for the row of [place]. */
    private fun search(query: String, place: String): View {
        val search = host.waitFor<GeocodingFragment>()
        search.v<EditText>(R.id.geocodingAddressEditText).setText(query)
        val found = search.v<RecyclerView>(R.id.geocodingRecyclerView)
        assertTrue(place, host.idleUntil { runCatching { jobs.row(found, place) }.isSuccess })
        return jobs.row(found, place)
    }

    /** B1 -> B3: the pin's place is named by the server, accept opens the form, Order creates the order; back on the map the pin (Central Station) is named again and the form takes it. */
    @Test
    fun thePinSetsTheDepartureAndTheFormOrdersACar() {
        signedInForm()
        host.activity.onBackPressed()
        pin(host.waitFor(), 41.7215, 44.7946, "Station Square")
        val form = form(host.waitFor())
        assertTrue(host.idleUntil { form.text(R.id.fragmentOrderCreationAddressNameTextView).contains("Station Square") })
        tap(form.v(R.id.fragmentOrderCreationButtonLinearLayout))
        host.waitFor<OrderProcessingFragment>()
    }

    /** B11: with 5 bonuses, Order on the form opens the bonus dialog with the balance; 3 of them pay towards the ride. */
    @Test
    fun bonusesPayPartOfTheRide() {
        val form = signedInForm("BONUS5")
        tap(form.v(R.id.fragmentOrderCreationButtonLinearLayout))
        assertTrue(host.idleUntil { form.childFragmentManager.fragments.any { it is BonusPaymentFragment && it.view != null } })
        val dialog = form.childFragmentManager.fragments.first { it is BonusPaymentFragment } as BonusPaymentFragment
        assertTrue(host.idleUntil { dialog.text(R.id.bonusPaymentBalanceTextView) == host.app.getString(R.string.bonus_payment_balance, "5.00") })
        dialog.v<EditText>(R.id.bonusPaymentAmountEditText).setText("3")
        tap(dialog.v(R.id.bonusPaymentPayButton))
        host.waitFor<OrderProcessingFragment>()
        assertEquals(2.0, jobs.api.getBonuses().blockingGet().balance!!.toDouble(), 0.0)
    }

    /** B4: a signed-in rider's search shows the History and My addresses tabs; a search that fails (server down) shows its toast, and the next one searches. */
    @Test
    fun addressSearchShowsTheTabsAndSearchesAgainAfterAFailure() {
        jobs.tap(signedInForm().v(R.id.fragmentOrderCreationAddDestinationAddressImageView))
        val search = host.waitFor<GeocodingFragment>()
        assertTrue(search.v<View>(R.id.geocodingTabLayout).isShown)
        host.server.shutdown()
        search.v<EditText>(R.id.geocodingAddressEditText).setText("Vake")
        assertTrue(host.idleUntil { ShadowToast.getTextOfLatestToast() == host.app.getString(R.string.error_network) })
        val back = StubServer().apply { useStandInCertificate(); start(444) }
        try {
            search("Airport", "Airport")
        } finally {
            back.shutdown()
        }
    }

    /** B5: each point picked on the map (Central Station, Vake Park) is named, the last becomes the destination, and the form shows the route's length (B10). */
    @Test
    fun thePointPickedOnTheMapIsTheDestination() {
        jobs.tap(signedInForm().v(R.id.fragmentOrderCreationAddDestinationAddressImageView))
        val search = host.waitFor<GeocodingFragment>()
        check(host.idleUntil { search.childFragmentManager.fragments.any { it is TabGeocodingFragment && it.view != null } })
        val tab = search.childFragmentManager.fragments.first { it is TabGeocodingFragment && it.isResumed }
        jobs.tap(jobs.row(tab.v(R.id.baseTabAddressesRecyclerView), host.app.getString(R.string.search_on_map)))
        val pick = host.waitFor<SearchOnMapFragment>()
        for ((place, lat, lon) in listOf(Triple("Station Square 2", 41.7215, 44.7946), Triple("Chavchavadze Avenue 90", 41.71, 44.75))) {
            moveMap(pick, lat, lon)
            assertTrue(place, host.idleUntil { pick.text(R.id.searchOnMapAddressTextView).contains(place) })
        }
        jobs.tap(pick.v(R.id.searchOnMapConfirmTextView))
        val form = host.waitFor<OrderCreationMapFragment>()
        assertTrue(host.idleUntil { form.text(R.id.fragmentOrderCreationAddressDestinationNameTextView).contains(Regex("Chavchavadze Avenue,? 90")) })
        assertTrue(host.idleUntil { form.text(R.id.fragmentOrderCreationRouteInformationTextView).matches(Regex("Route: [1-9][0-9]*\\.[0-9] km")) })
    }

    /** B6: "+" on the stops screen adds the chosen address to the list, a row opens its search after a drag was taken over, and back reaches the form. */
    @Test
    fun aStopAddedOnTheStopsScreenReturnsToTheList() {
        val form = signedInForm()
        val draft = form.presenter.javaClass.getDeclaredField("orderUseCase").apply { isAccessible = true }.get(form.presenter) as AppStateStore
        repeat(2) { draft.addRoutePoint(draft.pickup) }
        jobs.tap(form.v(R.id.fragmentOrderCreationAddressDestinationLinerLayout))
        jobs.tap(host.waitFor<DestinationAddressesFragment>().v(R.id.fragmentDestinationAddressesAddAddressImageView))
        jobs.tap(search("Vake", "Vake Park"))
        val stops = host.waitFor<DestinationAddressesFragment>()
        val list = stops.v<RecyclerView>(R.id.fragmentDestinationAddressesRecyclerView)
        assertTrue(host.idleUntil { jobs.rows(list) == 3 })
        // A drag that the list takes over (the handle gets a cancel, not an up) leaves the row's tap, which opens the search.
        val handle = list.getChildAt(0).findViewById<View>(R.id.itemAddressesDestinationListImageView)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL).forEach { handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 0f, 0f, 0)) }
        jobs.tap(list.getChildAt(0))
        host.waitFor<GeocodingFragment>()
        host.activity.onBackPressed()
        host.waitFor<DestinationAddressesFragment>()
        host.activity.onBackPressed()
        host.waitFor<OrderCreationMapFragment>()
    }
}
