package com.gartebex.ui.main.oneScreenOrderCreation

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.ui.main.DrawerJobs
import com.gartebex.ui.main.agreement.AgreementFragment
import com.gartebex.ui.main.orderProcessing.OrderProcessingFragment
import com.gartebex.ui.main.moveMap
import com.gartebex.ui.main.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OneScreenOrderTest {
    private val host = ProgramHost()

    @After
    fun close() = host.close()

    /** Opens the one-screen form (the server's first-screen setting off) and moves its map to Freedom Square. */
    private fun form(): OneScreenOrderCreationFragment {
        host.server.setFirstScreenShown(false)
        host.start()
        val form = host.waitFor<OneScreenOrderCreationFragment>()
        moveMap(form, 41.6934, 44.8015)
        val departure = form.requireView().findViewById<TextView>(R.id.fragmentOneScreenOrderCreationCityDepartureAddressTextView)
        assertTrue(host.idleUntil { departure.text.contains("Freedom Square") })
        return form
    }

    private fun order(form: OneScreenOrderCreationFragment) =
        tap(form.requireView().findViewById<View>(R.id.fragmentOneScreenOrderCreationButtonLinearLayout))

    /** B2: the map names the departure, the tariff carousel shows the prices, Order creates the order on the server and opens its tracking. */
    @Test
    fun theOneScreenFormOrdersACar() {
        host.signIn()
        val form = form()
        val tariffs = form.requireView().findViewById<RecyclerView>(R.id.fragmentOneScreenOrderCreationTariffsRecyclerView)
        assertTrue(host.idleUntil {
            tariffs.measure(0, 0); tariffs.layout(0, 0, 1000, 300)
            tariffs.isShown && DrawerJobs(host).texts(tariffs).any { it.endsWith("\u20be") }
        })
        // Choosing another tariff restyles its row in place; the row stays free to be recycled.
        val picked = tariffs.getChildViewHolder(tariffs.getChildAt(1))
        tap(picked.itemView)
        tariffs.measure(0, 0); tariffs.layout(0, 0, 1000, 300)
        assertTrue(picked.isRecyclable)
        order(form)
        host.waitFor<OrderProcessingFragment>()
    }

    @Test
    fun aGuestIsSentToTheAgreement() {
        order(form())
        host.waitFor<AgreementFragment>()
    }

    private fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

    /** The estimation token the form holds for its order, once the tariffs' estimates arrive (they load 50 ms after an update). */
    private fun token(form: OneScreenOrderCreationFragment, other: String? = null): String? {
        val data = field(form.presenter, "generalDataSource") as DataRepositoryImpl
        host.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); data.getEstimationToken().let { it != null && it != other } }
        return data.getEstimationToken()
    }

    /** A price no longer valid (the estimate expired): the server answers -10070, the dialog's OK re-estimates, and Order then goes through. */
    @Test
    fun aChangedPriceIsShownAndReEstimated() {
        host.signIn()
        val form = form()
        // A destination, so the estimate carries a route and its token.
        val draft = field(form.presenter, "orderUseCase") as AppStateStore
        draft.addRoutePoint(draft.pickup)
        val first = token(form)
        host.server.expireEstimates()
        order(form)
        assertTrue(host.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(form.getString(R.string.price_change),
            dialog.findViewById<TextView>(R.id.dialogDefaultBuilderMessage).text.toString())
        dialog.findViewById<View>(R.id.dialogDefaultBuilderYes).performClick()
        assertNotEquals(first, token(form, first))
        order(form)
        host.waitFor<OrderProcessingFragment>()
    }

    @Test
    fun anAdvancedServiceAsksForADestination() {
        host.server.setMainInterface("advanced")
        host.signIn()
        order(form())
        assertTrue(host.idleUntil { ShadowToast.getTextOfLatestToast() == host.app.getString(R.string.choose_address_destination) })
    }
}
