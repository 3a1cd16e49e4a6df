/*
 * Runs MessagingViewModel against the StubGraph's server. Each test first signs a rider in, places
 * an order and points ApiConfig at that order's chat path, and only then builds the model and
 * polls its messages until a status or text appears. Every test sets ApiConfig before it
 * constructs the model. The offline test then swaps in an address it cannot reach.
 */
package com.gartebex.chat.viewmodel

import com.gartebex.cache.CachedOption
import com.gartebex.data.repository2.OrderDraftManager
import com.gartebex.data.repository2.OrderRepository3
import com.gartebex.data.repository2.PhoneAuthRepository
import com.gartebex.domain.interactors.impl.CommonInteractor
import com.gartebex.model.Address
import com.gartebex.model.ClientAddress
import com.gartebex.model.GeoPoint
import com.gartebex.support.ApiConfig
import com.gartebex.tracking.RxBusCommon
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.gartebex.ui.main.StubGraph

@RunWith(RobolectricTestRunner::class)
class MessagingViewModelTest {
    private val graph = StubGraph()
    private val server = graph.server
    private val repo = graph.repo

    @After
    fun stop() = graph.close()

    /**
     * Once graph.waitFor returns, the condition is asserted again, so a wait that ends without the
     * condition holding fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        graph.waitFor(condition)
        assertTrue(condition())
    }

    /** Places an order as a signed-in rider and opens its chat address, as ChatFragment does. */
    private fun openChat(): Long {
        val auth = PhoneAuthRepository(repo)
        // Registration is confirmed with the code the server last issued for the same number, so
        // register must run first.
        auth.register("+995555000222", "sms", "").blockingAwait()
        auth.confirmRegistration("+995555000222", server.lastCode("+995555000222")).blockingAwait()
        CommonInteractor(repo, RxBusCommon()).getServiceInfo().blockingGet()
        // Builds one order, pickup plus a single route point with the first tariff and cash, and
        // keeps only the id the server assigns.
        val id = OrderDraftManager(repo).run {
            setPickup(ClientAddress(Address("Rustaveli Avenue 12", null, null, GeoPoint(41.70110, 44.79810))))
            addRoutePoint(ClientAddress(Address("Vake Park", null, null, GeoPoint(41.71000, 44.75000))))
            selectFirstTariff()
            setPaymentMethod(CachedOption("cash", null, "Cash", true))
            createOrder().blockingGet().id
        }
        // The server's URL is trimmed of its trailing slash before the chat path is appended. With
        // a URL ending in "/" and a path starting with "/", this avoids a doubled slash.
        val path = OrderRepository3(repo).getChatPath(id).blockingGet().connectionPath
        ApiConfig.configure(server.url().trimEnd('/') + path, OkHttpClient())
        return id
    }

    @Test
    fun sentMessageTurnsReceivedAndTheDriversAnswerArrives() {
        val id = openChat()
        val model = MessagingViewModel()
        // Holds the list object present at construction so the wait below can spot the history
        // arriving.
        val beforeHistory = model.messages.value
        // This compares identity, not equality, so the wait ends when a new list replaces the old
        // one even if its contents are equal, such as an empty history.
        waitFor { model.messages.value !== beforeHistory }
        // A blank message is sent on purpose: the assertion below expects only the real text in
        // the list.
        model.sendMessage("")
        model.sendMessage("I am at the entrance")
        // Waits until the newest message's status reaches STATUS_RECEIVED.
        waitFor { model.messages.value!!.lastOrNull()?.status == MessagingViewModel.STATUS_RECEIVED }
        assertEquals(listOf("I am at the entrance"), model.messages.value!!.map { it.text })

        // The server pushes a driver message into the same order's chat, which must then appear in
        // the model's list.
        server.driverSays(id, "Coming")
        waitFor { model.messages.value!!.any { it.text == "Coming" } }
        model.disconnect()
    }

    @Test
    fun messageSentBeforeTheHistoryArrivesStaysAndTurnsReceived() {
        openChat()
        val model = MessagingViewModel()
        // Sent before any history has replaced the list; the wait checks the message survives that
        // replacement and still turns received.
        model.sendMessage("Hello")
        waitFor { model.messages.value!!.any { it.text == "Hello" && it.status == MessagingViewModel.STATUS_RECEIVED } }
        model.disconnect()
    }

    @Test
    fun messageSentWhileOfflineIsMarkedFailed() {
        openChat()
        // Repoints ApiConfig at local port 1 after openChat, so the model connects to an address
        // that cannot be reached.
        ApiConfig.configure("http://127.0.0.1:1/chat/none", OkHttpClient())
        val model = MessagingViewModel()
        model.sendMessage("Where are you?")
        // single() also requires that exactly one message, the failed one, is in the list.
        waitFor { model.messages.value!!.single().status == MessagingViewModel.STATUS_FAILED }
    }
}
