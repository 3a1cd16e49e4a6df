/*
 * Creates the messaging service with Robolectric inside a ProgramHost. It checks three things: a
 * new token is stored in ClientPreferences, a push's order id is posted on the bus as an IdHolder,
 * and the server ends up holding the current token. Order matters: the token is stored before
 * sign-in, the server sees it only after signIn and start, and the second token is checked after
 * the activity is torn down and started again.
 */
package com.gartebex.services

import android.os.Bundle
import com.gartebex.ProgramHost
import com.gartebex.data.repository.ClientPreferences
import com.gartebex.tracking.IdHolder
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GarteBexFirebaseMessagingServiceTest {
    /**
     * The host supplies the app, the backend server and the activity controller, and is closed
     * after each test.
     */
    private val host = ProgramHost()

    @After
    fun close() = host.close()

    /** The service, injected by the app's graph, keeps a new token (sent once signed in, and again when it changes) and relays a push's order id on the bus. */
    @Test
    fun tokenIsKeptAndTheOrderIdPosted() {
        // create() runs the service's onCreate before any callback is invoked.
        val service = Robolectric.buildService(GarteBexFirebaseMessagingService::class.java).create().get()
        service.onNewToken("token-1")
        // The token is in preferences right after onNewToken, before any sign-in.
        assertEquals("token-1", ClientPreferences(host.app).fcmToken)
        // The bus is observed before the push arrives, so the IdHolder is captured.
        val ids = service.rxBusCommon.observe(IdHolder::class.java).test()
        // The push's "orderId" data arrives as the string "42" and is posted as the Long 42.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("kind", "order-assigned"); putString("orderId", "42") }))
        assertEquals(42L, ids.values().single().id)
        host.signIn()
        host.start()
        // idleUntil returns whether the server came to hold this token for the signed-in number.
        assertTrue(host.idleUntil { host.server.pushToken("+995555000777") == "token-1" })
        service.onNewToken("token-2")
        // The activity is paused, stopped and destroyed, then started again; the check below only
        // holds once the server has token-2.
        host.controller.pause().stop().destroy()
        host.start()
        assertTrue(host.idleUntil { host.server.pushToken("+995555000777") == "token-2" })
    }
}
