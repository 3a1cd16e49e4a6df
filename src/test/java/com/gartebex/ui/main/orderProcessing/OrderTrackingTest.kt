/*
 * Drives the orders-list, tracking, chat and rating presenters directly against StubGraph's server
 * and repository, with no fragments involved. Each test signs up a phone number and, in most
 * cases, places an order through the real repository classes, then attaches a proxy view. It
 * checks the calls recorded from that view, or the screens captured by the recording router. The
 * tests move the order along with server.advance and use waitFor to run the main looper until the
 * presenters' asynchronous work has produced the expected effect. stop closes the graph after each
 * test.
 */
package com.gartebex.ui.main.orderProcessing

import org.robolectric.RuntimeEnvironment
import com.gartebex.OrderState
import com.gartebex.cache.CachedOption
import com.gartebex.data.repository2.OrderDraftManager
import com.gartebex.data.repository2.OrderRepository2
import com.gartebex.data.repository2.OrderRepository3
import com.gartebex.data.repository2.PhoneAuthRepository
import com.gartebex.domain.interactors.impl.CommonInteractor
import com.gartebex.domain.interactors.impl.DriversInteractor
import com.gartebex.domain.interactors.impl.LocationInteractor
import com.gartebex.domain.interactors.impl.PaymentInteractor
import com.gartebex.domain.interactors.impl.RideInteractor
import com.gartebex.domain.interactors.impl.SettingsInteractor
import com.gartebex.model.Address
import com.gartebex.model.ClientAddress
import com.gartebex.model.GeoPoint
import com.gartebex.model.ShortOrderInfo
import com.gartebex.tracking.RxBusCommon
import com.gartebex.ui.main.ordersList.OrdersListPresenter
import com.gartebex.ui.main.ordersList.OrdersListView
import com.gartebex.ui.main.chat.ChatPresenter
import com.gartebex.ui.main.chat.ChatView
import com.gartebex.ui.main.rating.RatingPresenter
import com.gartebex.ui.main.rating.RatingView
import com.gartebex.ui.navigation.ChatScreen
import com.gartebex.ui.navigation.DepartureMapScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.ui.navigation.OrderWaitingScreen
import com.gartebex.ui.navigation.OrdersListScreen
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen
import com.gartebex.ui.main.StubGraph

@RunWith(RobolectricTestRunner::class)
class OrderTrackingTest {
    private val graph = StubGraph()
    private val server = graph.server
    private val context = RuntimeEnvironment.getApplication()
    private val repo = graph.repo

    /** Records where the screens send the user. */
    private val router = object : Router() {
        // Every screen passed to navigateTo, newRootScreen or newRootChain is appended here in
        // call order, and newRootChain adds all of its screens at once. Tests read the final
        // destination with last or lastOrNull.
        val opened = mutableListOf<Screen>()
        override fun navigateTo(screen: Screen) { opened += screen }
        override fun newRootScreen(screen: Screen) { opened += screen }
        override fun newRootChain(vararg screens: Screen) { opened += screens }
        // Counts calls to exit. The rating test expects exactly 1 after setRating(0).
        var exits = 0
        override fun exit() { exits++ }
    }
    /**
     * Holds one entry per view method call, other than hashCode and equals, in call order: the
     * method name and its arguments, or an empty list when there are none.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /** The views attached: Moxy holds its views weakly, a test keeps them as a screen does. */
    private val views = mutableListOf<Any>()

    /**
     * The proxy answers hashCode and equals by identity, so no two views compare equal. Every
     * other method is recorded and returns null, so a view method with a primitive return type
     * would fail when called. Each proxy is also kept in views.
     */
    private inline fun <reified V : Any> view(): V = (Proxy.newProxyInstance(V::class.java.classLoader, arrayOf(V::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args[0]
            else -> { calls += method.name to (args?.toList() ?: emptyList()); null }
        }
    } as V).also { views += it }

    @After
    fun stop() = graph.close()

    /** Runs the main looper (the presenters' real schedulers) until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // The second check makes the test fail here if graph.waitFor returned before done held.
        graph.waitFor(done)
        assertTrue(done())
    }

    /**
     * Returns null if the method was never called; otherwise the arguments of its first call, and
     * later calls are ignored.
     */
    private fun called(name: String) = calls.firstOrNull { it.first == name }?.second

    private fun place(name: String, lat: Double, lon: Double) = ClientAddress(Address(name, null, null, GeoPoint(lat, lon)))

    /** Signs in and places an order from Rustaveli Avenue to Vake Park; returns its id. */
    private fun placeOrder(): Long {
        // The confirmation uses the code the stub server last issued for this number. Service info
        // is fetched before the draft is built, and createOrder blocks until the server returns
        // the new order.
        val auth = PhoneAuthRepository(repo)
        auth.register("+995555000111", "sms", "").blockingAwait()
        auth.confirmRegistration("+995555000111", server.lastCode("+995555000111")).blockingAwait()
        CommonInteractor(repo, RxBusCommon()).getServiceInfo().blockingGet()
        return OrderDraftManager(repo).run {
            setPickup(place("Rustaveli Avenue 12", 41.70110, 44.79810))
            addRoutePoint(place("Vake Park", 41.71000, 44.75000))
            selectFirstTariff()
            setPaymentMethod(CachedOption("cash", null, "Cash", true))
            createOrder().blockingGet().id
        }
    }

    /**
     * Every collaborator is built fresh over the shared repo. The order id is set before any test
     * attaches a view.
     */
    private fun tracking(orderId: Long) = OrderProcessingPresenter(context, RxBusCommon(), router,
        CommonInteractor(repo, RxBusCommon()), RideInteractor(repo), DriversInteractor(repo), PaymentInteractor(repo),
        SettingsInteractor(repo), SettingsInteractor(repo), OrderRepository3(repo), LocationInteractor(repo),
        OrderDraftManager(repo), OrderRepository2(repo)).apply { setOrderId(orderId) }

    /**
     * The arguments of showOrders come back as Any?, so the list and the callback are cast.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun ordersListShowsTheActiveOrderAndOpensItsTracking() {
        val id = placeOrder()
        val presenter = OrdersListPresenter(OrderRepository3(repo), SettingsInteractor(repo), router)
        presenter.attachView(view<OrdersListView>())
        waitFor { called("showOrders") != null }
        // showOrders gets the order list first and a click callback second. Invoking that callback
        // with the first order must open OrderProcessingScreen.
        val (orders, open) = called("showOrders")!!
        assertEquals(listOf(id), (orders as List<ShortOrderInfo>).map { it.id })
        (open as (ShortOrderInfo) -> Unit)(orders.first())
        assertTrue(router.opened.last() is OrderProcessingScreen)
    }

    @Test
    fun trackingShowsTheStateAndLeavesForWaitingWhenTheDriverArrives() {
        val id = placeOrder()
        val presenter = tracking(id)
        presenter.attachView(view<OrderProcessingView>())
        waitFor { called("updateOrderStateDescription") != null }
        // The first argument of updateOrderStateDescription is the order state. A new order starts
        // as CREATE.
        assertEquals(OrderState.CREATE, called("updateOrderStateDescription")!![0])
        assertEquals(OrderState.CREATE.stateId, presenter.currentOrder?.stateId)

        // Each advance moves the order one state on the server, and reloadOrder then fetches it so
        // the presenter sees DRIVER_COME.
        while (server.orderState(id) != OrderState.DRIVER_COME.stateId) server.advance(id)
        presenter.reloadOrder()
        waitFor { router.opened.lastOrNull() is OrderWaitingScreen }
    }

    @Test
    fun chatButtonOpensTheOrdersChat() {
        val presenter = tracking(placeOrder())
        presenter.attachView(view<OrderProcessingView>())
        presenter.onChatClicked()
        waitFor { router.opened.lastOrNull() is ChatScreen }
    }

    @Test
    fun cancellingTheOrderReturnsToTheOrdersList() {
        val id = placeOrder()
        val presenter = tracking(id)
        presenter.attachView(view<OrderProcessingView>())
        // This calls the confirmed-cancel path directly, with no dialog. The server must then hold
        // the order as CANCELED.
        presenter.onDeleteOrderConfirmed()
        waitFor { router.opened.lastOrNull() is OrdersListScreen }
        assertEquals(OrderState.CANCELED.stateId, server.orderState(id))
    }

    @Test
    fun anEmptyOrdersListSendsTheRiderToTheStartScreen() {
        // A new number with no orders. The list presenter must route to one of the two start
        // screens and never call showOrders.
        PhoneAuthRepository(repo).run {
            register("+995555000112", "sms", "").blockingAwait()
            confirmRegistration("+995555000112", server.lastCode("+995555000112")).blockingAwait()
        }
        OrdersListPresenter(OrderRepository3(repo), SettingsInteractor(repo), router).attachView(view<OrdersListView>())
        waitFor { router.opened.lastOrNull().let { it is DepartureMapScreen || it is OneScreenOrderCreation } }
        assertTrue(called("showOrders") == null)
    }

    @Test
    fun chatClosesWhenTheOrderIsNotOnTheRide() {
        val id = placeOrder()
        // The order has just been created, so it is not on the ride, and the chat presenter is
        // expected to close the chat.
        val presenter = ChatPresenter(OrderRepository3(repo), router).apply { initChat(id, "/chat/$id") }
        presenter.attachView(view<ChatView>())
        waitFor { called("closeChat") != null }
    }

    @Test
    fun starsLoadTheSurveyOfTheirRatingAndNoStarsGoBack() {
        val id = placeOrder()
        // The order is advanced until it reaches COMPLETED, which the rating screen requires.
        while (server.orderState(id) != OrderState.COMPLETED.stateId) server.advance(id)
        val presenter = RatingPresenter(router, OrderRepository3(repo), SettingsInteractor(repo), RxBusCommon())
            .apply { setOrderArgs(id, null) }
        presenter.attachView(view<RatingView>())
        presenter.setRating(2)
        waitFor { called("showSuggestions") != null }
        // No waitFor is used here: zero stars must exit at once.
        presenter.setRating(0)
        assertEquals(1, router.exits)
    }
}
