package com.gartebex.chat.viewmodel

import android.content.Context
import android.os.Looper
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.gartebex.cache.CachedOption
import com.gartebex.data.database.InfoDatabase
import com.gartebex.data.network.GarteBexApi
import com.gartebex.data.network.HiveAuthInterceptor
import com.gartebex.data.repository.ClientPreferences
import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.data.repository.GarteBexRepository
import com.gartebex.data.repository.OrderConstants
import com.gartebex.data.repository.OrderState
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
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MessagingViewModelTest {
    private val server = StubServer().apply { start(0) }
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = ClientPreferences(context)
    private val state = OrderState()
    private val db = Room.inMemoryDatabaseBuilder(context, InfoDatabase::class.java).allowMainThreadQueries().build()
    private val api = Retrofit.Builder().baseUrl(server.url())
        .client(OkHttpClient.Builder().addInterceptor(HiveAuthInterceptor(state, prefs)).build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(GarteBexApi::class.java)
    private val repo = DataRepositoryImpl(prefs, state,
        com.gartebex.data.repository.OrderRepository(db.myAddressDao(), db.timeStartWorkStatusDao(), db.chatNotificationDao()),
        OrderConstants, GarteBexRepository(context, api))

    @After
    fun stop() {
        db.close()
        server.shutdown()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Places an order as a signed-in rider and opens its chat address, as ChatFragment does. */
    private fun openChat(): Long {
        val auth = PhoneAuthRepository(repo)
        auth.register("+995555000222", "sms", "").blockingAwait()
        auth.changePassword("+995555000222", server.lastCode("+995555000222")).blockingAwait()
        CommonInteractor(repo, RxBusCommon()).getPayInfo().blockingGet()
        val id = OrderDraftManager(repo).run {
            setOrder(ClientAddress(Address("Rustaveli Avenue 12", null, null, GeoPoint(41.70110, 44.79810))))
            addOrder(ClientAddress(Address("Vake Park", null, null, GeoPoint(41.71000, 44.75000))))
            resetRoute()
            setCurrency(CachedOption("cash", null, "Cash", true))
            fetchProfile().blockingGet().id
        }
        val path = OrderRepository3(repo).getChatPath(id).blockingGet().connectionPath
        ApiConfig.configure(server.url().trimEnd('/') + path, OkHttpClient())
        return id
    }

    @Test
    fun sentMessageTurnsReceivedAndTheDriversAnswerArrives() {
        val id = openChat()
        val model = MessagingViewModel()
        val beforeHistory = model.messages.value
        waitFor { model.messages.value !== beforeHistory }
        model.sendMessage("")
        model.sendMessage("I am at the entrance")
        waitFor { model.messages.value!!.lastOrNull()?.status == MessagingViewModel.STATUS_RECEIVED }
        assertEquals(listOf("I am at the entrance"), model.messages.value!!.map { it.text })

        server.driverSays(id, "Coming")
        waitFor { model.messages.value!!.any { it.text == "Coming" } }
        model.disconnect()
    }

    @Test
    fun messageSentWhileOfflineIsMarkedFailed() {
        openChat()
        ApiConfig.configure("http://127.0.0.1:1/chat/none", OkHttpClient())
        val model = MessagingViewModel()
        model.sendMessage("Where are you?")
        waitFor { model.messages.value!!.single().status == MessagingViewModel.STATUS_FAILED }
    }
}
