/*
 * Exercises the data-layer use cases against the stub server that StubGraph provides: phone
 * sign-in, turning an order draft into a server order, refusing a stale estimate token, promo and
 * referral codes, and reading the main interface type. JUnit makes a new instance for each test,
 * so each test gets its own graph, server and repo, and stop closes the graph afterwards. Tests
 * that need a session call signIn first. The order tests then build a draft through the draft
 * helper. Server refusals are checked by the numeric code that errorCode reads from the HTTP error
 * body.
 */
package com.gartebex.data.repository2

import com.gartebex.cache.CachedOption
import com.gartebex.domain.interactors.impl.BonusesInteractor
import com.gartebex.domain.interactors.impl.CommonInteractor
import com.gartebex.domain.interactors.impl.TariffsInteractor
import com.gartebex.dto.ErrorNetworkModel
import com.gartebex.model.Address
import com.gartebex.model.ClientAddress
import com.gartebex.model.GeoPoint
import com.gartebex.model.OrderType
import com.gartebex.tracking.RxBusCommon
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import com.gartebex.ui.main.StubGraph

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class UseCasesTest {
    private val graph = StubGraph()
    private val server = graph.server
    private val repo = graph.repo

    @After
    fun stop() = graph.close()

    /**
     * Casts to HttpException and parses the error body JSON into ErrorNetworkModel. An error that
     * is not an HTTP error, or has no response or body, throws here and fails the test.
     */
    private fun errorCode(error: Throwable): Int =
        Gson().fromJson((error as HttpException).response()!!.errorBody()!!.string(), ErrorNetworkModel::class.java).code

    /**
     * Registering must come first so the server has issued a code for this phone; confirmation
     * then uses the code the server last issued for it.
     */
    private fun signIn(phone: String) {
        val auth = PhoneAuthRepository(repo)
        auth.register(phone, "sms", "").blockingAwait()
        auth.confirmRegistration(phone, server.lastCode(phone)).blockingAwait()
    }

    private fun place(name: String, lat: Double, lon: Double) = ClientAddress(Address(name, null, null, GeoPoint(lat, lon)))

    /** Fills a draft: pickup and one stop, the first tariff with its first option, a comment, cash. */
    private fun draft(): OrderDraftManager {
        // The service info result is discarded; only the call's effect on repo matters here, and
        // it completes before the draft is built.
        CommonInteractor(repo, RxBusCommon()).getServiceInfo().blockingGet()
        return OrderDraftManager(repo).apply {
            setPickup(place("Rustaveli Avenue 12", 41.70110, 44.79810))
            addRoutePoint(place("Vake Park", 41.71000, 44.75000))
            selectFirstTariff()
            // Keeps only the tariff's first option and marks it mandatory, so
            // getMandatoryOptionIds holds at most that one id. If the tariff has no options, the
            // list is empty.
            setTariffOptions(getTariff()!!.options.take(1).onEach { it.mandatory = true })
            setComment("Entrance from the yard")
            setPaymentMethod(CachedOption("cash", null, "Cash", true))
        }
    }

    @Test
    fun smsConfirmStoresTheSession() {
        val auth = PhoneAuthRepository(repo)
        auth.register("+995555000111", "sms", "").blockingAwait()
        // blockingGet on a Completable returns the error instead of throwing, so a wrong code
        // yields a Throwable that is non-null here.
        val wrong = auth.confirmRegistration("+995555000111", "0000").blockingGet()
        assertEquals(-10008, errorCode(wrong!!))
        assertTrue(!ProfileRepository(repo).isSignedIn())

        // The right code is taken from the server, and only after this does isSignedIn turn true.
        auth.confirmRegistration("+995555000111", server.lastCode("+995555000111")).blockingAwait()
        assertTrue(ProfileRepository(repo).isSignedIn())
        assertTrue(repo.getSecretKey().isNotEmpty())
        assertNotEquals(0L, repo.getClientId())
        assertEquals("+995555000111", auth.getPhoneNumber())
    }

    @Test
    fun draftBecomesTheOrderRequest() {
        signIn("+995555000112")
        val draft = draft()
        // 3_600_000 ms is one hour ahead of now, sent as a millisecond string.
        val time = System.currentTimeMillis() + 3_600_000
        draft.setOrderTime(time.toString())
        val id = draft.createOrder().blockingGet().id
        val order = repo.getOrder(id).blockingGet()
        assertEquals(listOf("Rustaveli Avenue 12", "Vake Park"), order.route!!.map { it.address.name })
        // The selected option ids must equal the draft's mandatory ids in the same order.
        assertEquals(draft.getMandatoryOptionIds(), order.options!!.filter { it.selected }.map { it.id })
        assertEquals("Entrance from the yard", order.comment)
        assertEquals("cash", order.paymentMethod!!.kind)
        assertTrue(order.time!!.isNotEmpty())
    }

    @Test
    fun staleEstimateTokenIsRefusedAndReEstimated() {
        signIn("+995555000113")
        val draft = draft()
        draft.setEstimationToken("stale-token")
        // ignoreElement turns the Single into a Completable so blockingGet hands back the refusal
        // rather than throwing it.
        assertEquals(-10070, errorCode(draft.createOrder().ignoreElement().blockingGet()!!))

        // Only the draft's tariff is estimated, so index 0 of estimationOrder is its estimate.
        val estimate = TariffsInteractor(repo, RxBusCommon()).getEstimations(listOf(draft.getTariff()!!.id)).blockingGet()
        val token = estimate.estimationOrder[0].estimationToken
        assertTrue(estimate.estimationOrder[0].tokenTTLSeconds!! > 0)
        draft.setEstimationToken(token)
        assertTrue(draft.createOrder().blockingGet().id > 0)
    }

    @Test
    fun promoAndReferralCodesReachTheirOperations() {
        signIn("+995555000114")
        val bonuses = BonusesInteractor(repo)
        assertEquals(-60009, errorCode(bonuses.applyPromoCode("NO-SUCH-CODE").blockingGet()!!))
        bonuses.applyPromoCode("PARTNER10").blockingAwait()

        val promo = PromoCodeRepository(repo)
        // compareTo is used instead of equals because BigDecimal equals also compares scale: 5 and
        // 5.00 are not equal, but compareTo gives 0.
        assertEquals(0, promo.activatePromoCode("BONUS5").blockingGet().amount.compareTo(java.math.BigDecimal("5.00")))
        // Activating the same code a second time is refused with -60011.
        assertEquals(-60011, errorCode(promo.activatePromoCode("BONUS5").ignoreElement().blockingGet()!!))
    }

    /** A main interface that the client doesn't know is the simple one, so the map's accept can open a form. */
    @Test
    fun anUnknownMainInterfaceIsTheSimpleOne() {
        // The interface value is set on the server before getServiceInfo loads it, so
        // ServiceRepository reads the mapped type.
        server.setMainInterface("compact")
        CommonInteractor(repo, RxBusCommon()).getServiceInfo().blockingGet()
        assertEquals(OrderType.SIMPLE, ServiceRepository(repo, RxBusCommon()).mainInterfaceType)
    }
}
