package com.gartebex.ui.main.orderProcessing

import android.widget.EditText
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

    @After
    fun close() = host.close()

    /** Signs in and places an order through the app's data layer, as the order form does; returns its id. */
    private fun placeOrder(): Long {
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
            fetchProfile().blockingGet().id
        }.also { db.close() }
    }

    /** From the start: the orders list, a tap opens tracking, which follows the server to the waiting screen. */
    @Test
    fun ordersListOpensTrackingWhichFollowsTheDriverToTheWaitingScreen() {
        val id = placeOrder()
        host.start()
        val list = host.waitFor<OrdersListFragment>()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.ordersListRecyclerView)
        assertTrue(host.idleUntil { rows.findViewHolderForAdapterPosition(0) != null })
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.waitFor<OrderProcessingFragment>()

        while (host.server.orderState(id) != OrderState.DRIVER_COME.stateId) check(host.server.advance(id))
        host.waitFor<OrderWaitingFragment>(15000).requireView().findViewById<android.view.View>(R.id.taxiWaitingReportExitButton).performClick()
        host.waitFor<OrderProcessingFragment>()
    }

    /** The tracking screen's chat button opens the chat; a message goes out and the driver's answer shows. */
    @Test
    fun chatButtonOpensTheChatWithTheDriver() {
        val id = placeOrder()
        while (host.server.orderState(id) != OrderState.ORDER_ON_WAY.stateId) check(host.server.advance(id))
        host.start()
        val rows = host.waitFor<OrdersListFragment>().requireView().findViewById<RecyclerView>(R.id.ordersListRecyclerView)
        assertTrue(host.idleUntil { rows.findViewHolderForAdapterPosition(0) != null })
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val tracking = host.waitFor<OrderProcessingFragment>()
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
        host.start()
        val rows = host.waitFor<OrdersListFragment>().requireView().findViewById<RecyclerView>(R.id.ordersListRecyclerView)
        assertTrue(host.idleUntil { rows.findViewHolderForAdapterPosition(0) != null })
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.waitFor<OrderProcessingFragment>()

        check(host.server.advance(id))
        val fare = host.waitFor<OrderCompletionFragment>(15000)
        fare.requireView().findViewById<AndRatingBar>(R.id.orderCompletionRatingBar).rating = 4f
        host.waitFor<RatingFragment>().requireView().findViewById<android.view.View>(R.id.ratingReadyTextView).performClick()
        host.waitFor<DepartureMapFragment>()
    }
}
