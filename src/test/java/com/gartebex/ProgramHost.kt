package com.gartebex

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.gartebex.cache.CachedOption
import com.gartebex.data.repository2.OrderDraftManager
import com.gartebex.data.repository2.PhoneAuthRepository
import com.gartebex.domain.interactors.impl.CommonInteractor
import com.gartebex.mapicons.MessageDialog
import com.gartebex.model.Address
import com.gartebex.model.ClientAddress
import com.gartebex.model.GeoPoint
import com.gartebex.tracking.RxBusCommon
import com.gartebex.ui.main.MainActivity
import com.gartebex.ui.main.StubGraph
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.io.Closeable

/**
 * Test helper: hosts the program as Android and the start command do (App from the manifest, then
 * MainActivity from the launcher intent) against the stand-in backend on the booking host.
 */
class ProgramHost : Closeable {
    /**
     * The server is started as the host is built, before any sign-in or order call uses it.
     */
    val server = StubServer().apply { useStandInCertificate(); start(444) }
    val app = RuntimeEnvironment.getApplication()
    lateinit var controller: ActivityController<MainActivity>
    /**
     * Reading this before start throws, because the controller is lateinit.
     */
    val activity: MainActivity get() = controller.get()

    /** Signs a phone in through the app's own auth calls (with a [referral] code, if given); the session lands in the app's preferences. */
    fun signIn(phone: String = "+995555000777", referral: String = "") {
        // Each call builds its own graph and closes its database at the end, so calls do not share
        // state.
        val graph = StubGraph(server)
        val auth = PhoneAuthRepository(graph.repo)
        auth.register(phone, "sms", referral).blockingAwait()
        // The code is read after register, which is the call that made the server issue it.
        auth.confirmRegistration(phone, server.lastCode(phone)).blockingAwait()
        graph.db.close()
    }

    /** Places an order from Rustaveli Avenue to Vake Park (with a [comment], paid by [payment]) through the app's data layer, as the order form does; returns its id. */
    fun placeOrder(comment: String? = null, payment: CachedOption = CachedOption("cash", null, "Cash", true)): Long {
        val graph = StubGraph(server)
        // Blocks until the service info call finishes, so the draft below is filled only after it.
        CommonInteractor(graph.repo, RxBusCommon()).getServiceInfo().blockingGet()
        return OrderDraftManager(graph.repo).run {
            setPickup(ClientAddress(Address("Rustaveli Avenue 12", null, null, GeoPoint(41.70110, 44.79810))))
            addRoutePoint(ClientAddress(Address("Vake Park", null, null, GeoPoint(41.71000, 44.75000))))
            selectFirstTariff()
            setPaymentMethod(payment)
            comment?.let { setComment(it) }
            // Blocks until the server answers; a failed create throws here.
            createOrder().blockingGet().id
        }.also { graph.db.close() }
    }

    /** Starts MainActivity from the launcher intent, or from [intent] (a push's extras). */
    fun start(intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)): MainActivity {
        // setup drives the activity through create, start and resume before returning.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return activity
    }

    /** Runs the main looper until [done] holds; false after [millis]. */
    fun idleUntil(millis: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            // Example: with the 10000 ms default and a 20 ms pause, the loop makes at most about
            // 500 passes, fewer if idling takes time.
            Thread.sleep(20)
        }
        return false
    }

    /** The screen in the activity's container. */
    fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.main_container)

    /** Waits until the container shows a screen of type [F] and returns it. */
    inline fun <reified F : Fragment> waitFor(millis: Long = 10000): F {
        // On timeout this throws IllegalStateException naming the expected type and the one shown.
        check(idleUntil(millis) { screen() is F }) { "expected ${F::class.java.simpleName}, shown: ${screen()?.javaClass?.simpleName}" }
        return screen() as F
    }

    override fun close() {
        // The app's timers are process-wide (the sign-in resend wait among them): the next test starts afresh.
        (0..9).forEach { MessageDialog.ProgressTrackerBuilder(it).cancel() }
        // The check lets close run when start was never called.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        server.shutdown()
    }
}
