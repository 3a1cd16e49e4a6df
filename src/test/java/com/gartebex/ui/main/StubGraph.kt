/*
 * Builds the app's data layer for a Robolectric test without the app's dependency graph. One
 * ClientPreferences and one OrderState feed both the HiveAuthInterceptor of the Retrofit client
 * and DataRepositoryImpl, so whatever the repository stores is what later requests carry. Requests
 * go to a StubServer and rows go to an in-memory Room database. The Cicerone router's commands
 * land in a list that tests read after waitFor has pumped the main looper. close must run after
 * each test so the database and server are released.
 */
package com.gartebex.ui.main

import android.content.Context
import android.os.Looper
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.gartebex.data.database.InfoDatabase
import com.gartebex.data.network.GarteBexApi
import com.gartebex.data.network.HiveAuthInterceptor
import com.gartebex.data.repository.ClientPreferences
import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.data.repository.GarteBexRepository
import com.gartebex.data.repository.OrderConstants
import com.gartebex.data.repository.OrderRepository
import com.gartebex.data.repository.OrderState
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.commands.Command
import stubserver.StubServer

/** The data layer as the DI graph builds it, over the stand-in server, and a router whose commands are kept. */
class StubGraph(val server: StubServer = StubServer().apply { start(0) }) {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = ClientPreferences(context)
    private val state = OrderState()
    // In memory, so each graph starts with empty tables; main-thread queries are allowed because
    // Robolectric runs the test on the main looper's thread.
    val db = Room.inMemoryDatabaseBuilder(context, InfoDatabase::class.java).allowMainThreadQueries().build()
    // Points at the server's own URL and shares state and prefs with repo below through the
    // interceptor, so auth data saved by the repository reaches every request.
    private val api = Retrofit.Builder().baseUrl(server.url())
        .client(OkHttpClient.Builder().addInterceptor(HiveAuthInterceptor(state, prefs)).build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(GarteBexApi::class.java)
    val repo = DataRepositoryImpl(prefs, state,
        OrderRepository(db.myAddressDao(), db.timeStartWorkStatusDao(), db.chatNotificationDao()),
        OrderConstants, GarteBexRepository(context, api))
    private val cicerone = Cicerone.create()
    val router = cicerone.router
    // Every command the router sends, in order; the navigator set in init appends each batch as it
    // arrives.
    val commands = ArrayList<Command>()

    init {
        cicerone.navigatorHolder.setNavigator { commands.addAll(it) }
    }

    /** Runs the main looper until [done] holds or five seconds pass. */
    fun waitFor(done: () -> Boolean) {
        // The deadline is checked only after a round, so done is always tested at least once; on
        // timeout the method returns silently and the caller's own assertion must catch it.
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    fun close() {
        db.close()
        server.shutdown()
    }
}
