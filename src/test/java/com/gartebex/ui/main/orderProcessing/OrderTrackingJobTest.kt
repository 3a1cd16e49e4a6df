package com.gartebex.ui.main.orderProcessing

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.gartebex.services.GarteBexFirebaseMessagingService
import com.gartebex.services.LocationUpdateService
import com.gartebex.ui.main.DrawerJobs
import com.gartebex.ui.main.geocodingScreen.GeocodingFragment
import com.gartebex.ui.main.orderOptions.editOrderComment.EditOrderCommentFragment
import com.gartebex.ui.main.orderProcessing.destinationAddresses.ProcessingDestinationAddressFragment
import com.gartebex.ui.main.orderProlongation.OrderProlongationFragment
import com.gartebex.ui.main.paymentMethods.selection.PaymentSelectionFragment
import com.gartebex.ui.main.tap
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.gartebex.OrderState
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.cache.CachedOption
import com.gartebex.chat.viewmodel.ChatMessagesFragment
import com.gartebex.data.database.InfoDatabase
import com.gartebex.data.repository.ClientPreferences
import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.data.repository.GarteBexRepository
import com.gartebex.data.repository.OrderConstants
import com.gartebex.data.repository.OrderRepository
import com.gartebex.data.repository2.OrderDraftManager
import com.gartebex.di.modules.NetworkModule
import com.gartebex.di.modules.ProvideGarteBexApiFactory
import com.gartebex.domain.interactors.impl.CommonInteractor
import com.gartebex.model.Address
import com.gartebex.model.ClientAddress
import com.gartebex.model.GeoPoint
import com.gartebex.tracking.RxBusCommon
import com.gartebex.ui.main.chat.ChatFragment
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import com.gartebex.ui.main.orderCompletion.OrderCompletionFragment
import com.gartebex.ui.main.rating.RatingFragment
import per.wsj.library.AndRatingBar
import com.gartebex.ui.main.orderWaitingScreen.OrderWaitingFragment
import com.gartebex.ui.main.ordersList.OrdersListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OrderTrackingJobTest {
    private val host = ProgramHost()
    private val jobs = DrawerJobs(host)

    @After
    fun close() = host.close()

    /** Signs in and places an order (with a [comment]) through the app's data layer, as the order form does; returns its id. */
    private fun placeOrder(comment: String? = null): Long {
        ShadowLog.stream = System.out
        host.signIn()
        val prefs = ClientPreferences(host.app)
        val state = com.gartebex.data.repository.OrderState()
        val db = Room.inMemoryDatabaseBuilder(host.app, InfoDatabase::class.java).allowMainThreadQueries().build()
        val repo = DataRepositoryImpl(prefs, state,
            OrderRepository(db.myAddressDao(), db.timeStartWorkStatusDao(), db.chatNotificationDao()),
            OrderConstants, GarteBexRepository(host.app, ProvideGarteBexApiFactory(NetworkModule(), { state }, { prefs }).get()))
        CommonInteractor(repo, RxBusCommon()).getPayInfo().blockingGet()
        return OrderDraftManager(repo).run {
            setOrder(ClientAddress(Address("Rustaveli Avenue 12", null, null, GeoPoint(41.70110, 44.79810))))
            addOrder(ClientAddress(Address("Vake Park", null, null, GeoPoint(41.71000, 44.75000))))
            resetRoute()
            setCurrency(CachedOption("cash", null, "Cash", true))
            comment?.let { setToken(it) }
            fetchProfile().blockingGet().id
        }.also { db.close() }
    }

    /** From the start: the orders list, and a tap on its first order. */
    private fun openOrder() {
        host.start()
        val rows = host.waitFor<OrdersListFragment>().requireView().findViewById<RecyclerView>(R.id.ordersListRecyclerView)
        assertTrue(host.idleUntil { rows.findViewHolderForAdapterPosition(0) != null })
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    private fun openTracking(): OrderProcessingFragment = openOrder().let { host.waitFor() }

    /** The tracking screen's "change order" sheet, and a tap on its [item]. */
    private fun fromSheet(tracking: OrderProcessingFragment, item: Int) {
        val state = tracking.requireView().findViewById<TextView>(R.id.orderStatusStateTextView)
        assertTrue(host.idleUntil { state.text.isNotEmpty() })
        tap(tracking.requireView().findViewById(R.id.orderStatusButtonChangeOrderTextView))
        tap(ShadowDialog.getLatestDialog().findViewById(item))
    }

    /** From the start: the orders list, a tap opens tracking, which follows the server to the waiting screen. */
    @Test
    fun ordersListOpensTrackingWhichFollowsTheDriverToTheWaitingScreen() {
        val id = placeOrder()
        openTracking()

        while (host.server.orderState(id) != OrderState.DRIVER_COME.stateId) check(host.server.advance(id))
        host.waitFor<OrderWaitingFragment>(15000).requireView().findViewById<android.view.View>(R.id.taxiWaitingReportExitButton).performClick()
        host.waitFor<OrderProcessingFragment>()
    }

    /**
     * A driver's message: its push raises the main screen's bubble and the tracking screen's badge. The chat
     * button opens the chat; a message goes out and the driver's answer shows.
     */
    @Test
    fun chatButtonOpensTheChatWithTheDriver() {
        val id = placeOrder()
        while (host.server.orderState(id) != OrderState.ORDER_ON_WAY.stateId) check(host.server.advance(id))
        val tracking = openTracking()
        val badge = tracking.requireView().findViewById<View>(R.id.orderStatusChatBadgeImageView)
        assertTrue(host.idleUntil { badge.visibility != View.VISIBLE })
        Robolectric.buildService(GarteBexFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(
            Bundle().apply { putString("kind", "chat-join-request"); putString("orderId", "$id"); putString("location", "/chat/$id") }))
        assertTrue(host.idleUntil(15000) { badge.visibility == View.VISIBLE })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(0f, host.activity.findViewById<View>(R.id.activityMainChatMessageView).translationY)
        tracking.presenter.onChatClicked()
        val chat = host.waitFor<ChatFragment>()
        assertTrue(host.idleUntil { chat.childFragmentManager.findFragmentById(R.id.chatFragment)?.view != null })
        val messages = chat.childFragmentManager.findFragmentById(R.id.chatFragment) as ChatMessagesFragment
        host.server.driverSays(id, "Coming")
        assertTrue(host.idleUntil { messages.messagingAdapter.itemCount > 0 })
        host.idleUntil(500) { false }
        assertEquals(1, messages.messagingAdapter.itemCount)
        assertEquals(3, messages.messagingAdapter.getItemViewType(0))
        messages.requireView().findViewById<EditText>(R.id.fragmentMessagingTextToSendEditText).setText("I am at the entrance")
        messages.requireView().findViewById<android.view.View>(R.id.fragmentMessagingSendButton).performClick()
        // the server's chat.messageSent turns the passenger's row from processing (0) to received (2)
        assertTrue(host.idleUntil { messages.messagingAdapter.itemCount == 2 && messages.messagingAdapter.getItemViewType(1) == 2 })
    }

    /** A finished ride leaves tracking for the fare; stars open the survey, and "ready" sends it and starts anew. */
    @Test
    fun finishedRideShowsTheFareThenTheRatingLeadsToTheStartScreen() {
        val id = placeOrder()
        while (host.server.orderState(id) != OrderState.WORK.stateId) check(host.server.advance(id))
        openTracking()

        check(host.server.advance(id))
        val fare = host.waitFor<OrderCompletionFragment>(15000)
        // the ride's end stops the rider's location going to the server
        assertEquals(LocationUpdateService::class.java.name, shadowOf(host.app).nextStoppedService.component!!.className)
        fare.requireView().findViewById<AndRatingBar>(R.id.orderCompletionRatingBar).rating = 4f
        host.waitFor<RatingFragment>().requireView().findViewById<android.view.View>(R.id.ratingReadyTextView).performClick()
        host.waitFor<DepartureMapFragment>()
    }

    /**
     * C2-C4: tracking shows the price with the service's sign and the comment, not as a pre-order time; the
     * sheet opens the comment screen with it, and Personal account chosen for the order reaches the server.
     */
    @Test
    fun liveOrderShowsItsPriceAndCommentAndTakesANewPaymentMethod() {
        val id = placeOrder("Blue door")
        check(host.server.advance(id))
        var tracking = openTracking()
        val comment = tracking.requireView().findViewById<TextView>(R.id.orderStatusCommentRouteContTextView)
        val state = tracking.requireView().findViewById<TextView>(R.id.orderStatusStateTextView)
        assertTrue(host.idleUntil { comment.text.toString() == "Blue door" && state.text.isNotEmpty() })
        assertEquals("\u20be", tracking.requireView().findViewById<TextView>(R.id.orderStatusCostCurrencyShortTextView).text.toString())
        assertTrue(tracking.requireView().findViewById<View>(R.id.orderStatusPreOrderTimeTextView).visibility != View.VISIBLE)

        fromSheet(tracking, R.id.dialogChangeOrderParamsChangeCommentTextView)
        val edit = host.waitFor<EditOrderCommentFragment>().requireView().findViewById<EditText>(R.id.fragmentEditOrderCommentEditText)
        assertEquals("Blue door", edit.text.toString())
        host.activity.onBackPressed()

        fromSheet(host.waitFor(), R.id.dialogChangeOrderParamsChangePaymentMethodTextView)
        val methods = host.waitFor<PaymentSelectionFragment>().requireView().findViewById<RecyclerView>(R.id.paymentSelectionRecyclerView)
        assertTrue(host.idleUntil { runCatching { jobs.row(methods, "Personal account") }.isSuccess })
        tap(jobs.row(methods, "Personal account"))
        tracking = host.waitFor()
        val payment = tracking.requireView().findViewById<TextView>(R.id.orderStatusNamePayTextView)
        assertTrue(host.idleUntil { payment.text.toString() == "Personal account" })
        assertEquals("personalAccount", jobs.api.getOrderInfo(id).blockingGet().paymentMethod!!.kind)
    }

    /** C6: on the ride the destinations list only the stops; Airport added goes to the server after them. */
    @Test
    fun destinationAddedOnTheRideFollowsTheStops() {
        val id = placeOrder()
        while (host.server.orderState(id) != OrderState.WORK.stateId) check(host.server.advance(id))
        fromSheet(openTracking(), R.id.dialogChangeOrderParamsDestinationAddressesTextView)
        val stops = host.waitFor<ProcessingDestinationAddressFragment>().requireView()
        val list = stops.findViewById<RecyclerView>(R.id.fragmentDestinationAddressesRecyclerView)
        assertTrue(host.idleUntil { jobs.rows(list) == 1 })
        jobs.row(list, "Vake Park")
        assertTrue(jobs.texts(list).none { it.contains("Rustaveli") })
        tap(stops.findViewById(R.id.fragmentDestinationAddressesAddAddressImageView))
        val search = host.waitFor<GeocodingFragment>().requireView()
        search.findViewById<EditText>(R.id.geocodingAddressEditText).setText("Airport")
        val found = search.findViewById<RecyclerView>(R.id.geocodingRecyclerView)
        assertTrue(host.idleUntil { runCatching { jobs.row(found, "Airport") }.isSuccess })
        tap(jobs.row(found, "Airport"))
        host.waitFor<ProcessingDestinationAddressFragment>()
        host.activity.onBackPressed()
        host.waitFor<OrderProcessingFragment>()
        assertTrue(host.idleUntil { jobs.api.getOrderInfo(id).blockingGet().route!!.size == 3 })
        assertEquals(listOf("Rustaveli Avenue 12", "Vake Park", "Airport"),
            jobs.api.getOrderInfo(id).blockingGet().route!!.map { it.address.name })
    }

    /**
     * C8: a search that ran out asks for prolongation; once prolonged, tracking shows the order and polls again,
     * which brings the next prolongation; a cancel there ends on the start screen.
     */
    @Test
    fun prolongationReturnsToLiveTrackingAndCancelEndsTheOrder() {
        val id = placeOrder()
        host.server.endSearch(id)
        openOrder()
        host.waitFor<OrderProlongationFragment>()
        host.activity.onBackPressed() // back prolongs by 5 minutes
        val state = host.waitFor<OrderProcessingFragment>().requireView().findViewById<TextView>(R.id.orderStatusStateTextView)
        assertTrue(host.idleUntil { state.text.toString() == host.app.getString(R.string.order_state_create) })

        host.server.endSearch(id)
        tap(host.waitFor<OrderProlongationFragment>(15000).requireView().findViewById(R.id.orderProlongationDeleteRouteButton))
        host.waitFor<DepartureMapFragment>()
        assertEquals(OrderState.CANCELED.stateId, host.server.orderState(id))
    }

    /** C2 call: a driver whose number is private is called through the server, after the rider confirms. */
    @Test
    fun callToADriverWithAPrivateNumberGoesThroughTheServer() {
        val id = placeOrder()
        while (host.server.orderState(id) != OrderState.ORDER_ON_WAY.stateId) check(host.server.advance(id))
        val tracking = openTracking()
        assertTrue(host.idleUntil { tracking.presenter.currentOrder != null })
        tap(tracking.requireView().findViewById(R.id.orderStatusCallImageView))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogDefaultBuilderNo)) // the driver
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogDefaultBuilderYes))
        assertTrue(host.idleUntil { host.server.driverCalls(id) == 1 })
    }
}
