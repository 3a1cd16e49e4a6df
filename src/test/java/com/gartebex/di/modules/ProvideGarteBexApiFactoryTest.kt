/*
 * Builds the API the way dependency injection does, through ProvideGarteBexApiFactory with a
 * NetworkModule and lambdas that supply an OrderState and the preferences. It then calls
 * getServerTime on a StubServer that has its certificate installed and is started on port 444.
 */
package com.gartebex.di.modules

import com.gartebex.data.repository.ClientPreferences
import com.gartebex.data.repository.OrderState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProvideGarteBexApiFactoryTest {

    /** The graph's own client reaches the booking host through the stand-in settings (hosts file, trust store). */
    @Test
    fun apiOfTheGraphTalksToTheBookingHostOverTls() {
        val server = StubServer()
        server.useStandInCertificate()
        server.start(444)
        // The finally block shuts the server down even when the assertion fails.
        try {
            val preferences = ClientPreferences(RuntimeEnvironment.getApplication())
            // The lambdas serve as providers the factory can call; get() builds the API.
            val api = ProvideGarteBexApiFactory(NetworkModule(), { OrderState() }, { preferences }).get()
            // Only the first two characters of the returned time string are checked.
            assertTrue(api.getServerTime().blockingGet().startsWith("20"))
        } finally {
            server.shutdown()
        }
    }
}
