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
import com.gartebex.OrderState
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.cache.CachedOption
import com.gartebex.chat.viewmodel.ChatMessagesFragment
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

    /** Signs in and places an order (with a [comment], paid by [payment]); returns its id. */
    private fun placeOrder(comment: String? = null, payment: CachedOption = CachedOption("cash", null, "Cash", true)): Long {
        // Sends the app's log output to the test's standard output.
        ShadowLog.stream = System.out
        host.signIn()
        return host.placeOrder(comment, payment)
    }

    /** From the start: the orders list, and a tap on its first order. */
    private fun openOrder() {
        host.start()
        val rows = host.waitFor<OrdersListFragment>().requireView().findViewById<RecyclerView>(R.id.ordersListRecyclerView)
        // findViewHolderForAdapterPosition stays null until row 0 is bound, so the tap waits for
        // it.
        assertTrue(host.idleUntil { rows.findViewHolderForAdapterPosition(0) != null })
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    /**
     * openOrder returns Unit; let then waits for the tracking fragment, its type inferred from the
     * return type.
     */
    private fun openTracking(): OrderProcessingFragment = openOrder().let { host.waitFor() }

    /** The tracking screen's "change order" sheet, and a tap on its [item]. */
    private fun fromSheet(tracking: OrderProcessingFragment, item: Int) {
        val state = tracking.requireView().findViewById<TextView>(R.id.orderStatusStateTextView)
        // A non-empty state means the order has loaded, so the sheet opens with real order data.
        assertTrue(host.idleUntil { state.text.isNotEmpty() })
        tap(tracking.requireView().findViewById(R.id.orderStatusButtonChangeOrderTextView))
        // The latest dialog is the sheet just opened.
        tap(ShadowDialog.getLatestDialog().findViewById(item))
    }

    /** From the start: the orders list, a tap opens tracking, which follows the server to the waiting screen. */
    @Test
    fun ordersListOpensTrackingWhichFollowsTheDriverToTheWaitingScreen() {
        val id = placeOrder()
        openTracking()

        // Advances the server one state at a time. check fails the test when advance returns
        // false, so the loop cannot spin when the state is out of reach.
        while (host.server.orderState(id) != OrderState.DRIVER_COME.stateId) check(host.server.advance(id))
        // Waits up to 15000 ms, since tracking has to notice the server's new state on its own.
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
        // The ride is moved to ORDER_ON_WAY before tracking opens, so tracking shows that state
        // from the start.
        while (host.server.orderState(id) != OrderState.ORDER_ON_WAY.stateId) check(host.server.advance(id))
        val tracking = openTracking()
        val badge = tracking.requireView().findViewById<View>(R.id.orderStatusChatBadgeImageView)
        // The badge must start hidden, so showing it later proves the push raised it.
        assertTrue(host.idleUntil { badge.visibility != View.VISIBLE })
        // Delivers a push as the messaging service would get it: a chat-join-request for this
        // order with its chat location.
        Robolectric.buildService(GarteBexFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(
            Bundle().apply { putString("kind", "chat-join-request"); putString("orderId", "$id"); putString("location", "/chat/$id") }))
        assertTrue(host.idleUntil(15000) { badge.visibility == View.VISIBLE })
        // Runs one second of main-looper work so the main screen's bubble settles; a translationY
        // of 0 is its raised position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(0f, host.activity.findViewById<View>(R.id.activityMainChatMessageView).translationY)
        tracking.presenter.onChatClicked()
        val chat = host.waitFor<ChatFragment>()
        // The messages fragment is a child of the chat and exists only once its view has been
        // created.
        assertTrue(host.idleUntil { chat.childFragmentManager.findFragmentById(R.id.chatFragment)?.view != null })
        val messages = chat.childFragmentManager.findFragmentById(R.id.chatFragment) as ChatMessagesFragment
        // The driver writes only after the chat is open, so the message arrives into the live
        // list.
        host.server.driverSays(id, "Coming")
        assertTrue(host.idleUntil { messages.messagingAdapter.itemCount > 0 })
        // Never true: this only idles for 500 ms so a duplicate row would have time to appear
        // before the count is checked.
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

        // One more step past WORK ends the ride.
        check(host.server.advance(id))
        val fare = host.waitFor<OrderCompletionFragment>(15000)
        // the ride's end stops the rider's location going to the server
        assertEquals(LocationUpdateService::class.java.name, shadowOf(host.app).nextStoppedService.component!!.className)
        // Setting stars on the fare screen is what opens the survey.
        fare.requireView().findViewById<AndRatingBar>(R.id.orderCompletionRatingBar).rating = 4f
        host.waitFor<RatingFragment>().requireView().findViewById<android.view.View>(R.id.ratingReadyTextView).performClick()
        host.waitFor<DepartureMapFragment>()
    }

    /**
     * C2-C4: tracking shows the price with the service's sign and the comment, not as a pre-order time; the
     * sheet opens the comment screen with it, and Cash chosen for an order paid from the account reaches the server.
     */
    @Test
    fun liveOrderShowsItsPriceAndCommentAndTakesANewPaymentMethod() {
        // Paid from the account, so switching to Cash later is a visible change.
        val id = placeOrder("Blue door", CachedOption("personalAccount", null, "Personal account", true))
        // A single step moves the order off its starting state before tracking opens.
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
        // Back from the comment screen returns to tracking; the fragment is looked up again below
        // rather than reused.
        host.activity.onBackPressed()

        fromSheet(host.waitFor(), R.id.dialogChangeOrderParamsChangePaymentMethodTextView)
        val methods = host.waitFor<PaymentSelectionFragment>().requireView().findViewById<RecyclerView>(R.id.paymentSelectionRecyclerView)
        assertTrue(host.idleUntil { runCatching { jobs.row(methods, "Cash") }.isSuccess })
        tap(jobs.row(methods, "Cash"))
        // Fetched again after the payment screen closes, instead of keeping the earlier reference.
        tracking = host.waitFor()
        val payment = tracking.requireView().findViewById<TextView>(R.id.orderStatusNamePayTextView)
        assertTrue(host.idleUntil { payment.text.toString() == "Cash" })
        // Checks the server's copy of the order, not only the label shown on screen.
        assertEquals("cash", jobs.api.getOrderInfo(id).blockingGet().paymentMethod!!.kind)
    }

    /** C6: on the ride the destinations list only the stops; Airport added goes to the server after them. */
    @Test
    fun destinationAddedOnTheRideFollowsTheStops() {
        val id = placeOrder()
        while (host.server.orderState(id) != OrderState.WORK.stateId) check(host.server.advance(id))
        fromSheet(openTracking(), R.id.dialogChangeOrderParamsDestinationAddressesTextView)
        val stops = host.waitFor<ProcessingDestinationAddressFragment>().requireView()
        val list = stops.findViewById<RecyclerView>(R.id.fragmentDestinationAddressesRecyclerView)
        // Exactly one row: the pickup is not listed among the stops.
        assertTrue(host.idleUntil { jobs.rows(list) == 1 })
        // row throws when no row matches, so this line also asserts that Vake Park is listed.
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
        // Three points: the pickup, the earlier stop and the added Airport; their order is
        // asserted next.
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
        // The search is ended before opening, so the order opens on the prolongation screen.
        host.server.endSearch(id)
        openOrder()
        host.waitFor<OrderProlongationFragment>()
        host.activity.onBackPressed() // back prolongs by 5 minutes
        val state = host.waitFor<OrderProcessingFragment>().requireView().findViewById<TextView>(R.id.orderStatusStateTextView)
        // Back in the searching state after the prolongation.
        assertTrue(host.idleUntil { state.text.toString() == host.app.getString(R.string.order_state_create) })

        // A second end of search; tracking's polling has to bring up prolongation again, hence the
        // longer wait below.
        host.server.endSearch(id)
        tap(host.waitFor<OrderProlongationFragment>(15000).requireView().findViewById(R.id.orderProlongationDeleteRouteButton))
        host.waitFor<DepartureMapFragment>()
        // The cancel must reach the server, not just change the screen.
        assertEquals(OrderState.CANCELED.stateId, host.server.orderState(id))
    }

    /** C2 call: a driver whose number is private is called through the server, after the rider confirms. */
    @Test
    fun callToADriverWithAPrivateNumberGoesThroughTheServer() {
        val id = placeOrder()
        while (host.server.orderState(id) != OrderState.ORDER_ON_WAY.stateId) check(host.server.advance(id))
        val tracking = openTracking()
        // The call button needs the loaded order, so the tap waits for it.
        assertTrue(host.idleUntil { tracking.presenter.currentOrder != null })
        tap(tracking.requireView().findViewById(R.id.orderStatusCallImageView))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogDefaultBuilderNo)) // the driver
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogDefaultBuilderYes))
        // The server records exactly one call to the driver for this order.
        assertTrue(host.idleUntil { host.server.driverCalls(id) == 1 })
    }
}
