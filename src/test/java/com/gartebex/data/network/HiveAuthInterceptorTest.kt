/*
 * Builds GarteBexApi with Retrofit on an OkHttp client whose only interceptor is
 * HiveAuthInterceptor, aimed at a MockWebServer. Each test queues one response, makes one call and
 * inspects the recorded request. Values stored in ClientPreferences become request headers, and a
 * failing response's JSON body is turned into a Hive exception.
 */
package com.gartebex.data.network

import com.gartebex.data.repository.ClientPreferences
import com.gartebex.data.repository.OrderState
import com.gartebex.util.getHiveException
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HiveAuthInterceptorTest {
    private val server = MockWebServer().apply { start() }
    private val preferences = ClientPreferences(RuntimeEnvironment.getApplication())
    /**
     * The interceptor gets a fresh OrderState, so no location has been set on it.
     */
    private val api = Retrofit.Builder().baseUrl(server.url("/"))
        .client(OkHttpClient.Builder().addInterceptor(HiveAuthInterceptor(OrderState(), preferences)).build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(GarteBexApi::class.java)

    @After
    fun stop() = server.shutdown()

    @Test
    fun requestsCarryTheSessionOfThePreferences() {
        // The test maps subtitle to the secret key header, durationMillis to the client id and
        // title to the language header.
        preferences.subtitle = "secret-1"
        preferences.durationMillis = 1001L
        preferences.title = "ka"
        server.enqueue(MockResponse().setBody("""{"balance":"12.50","currency":981}"""))

        // takeRequest, called after the response is read, returns the request the interceptor
        // shaped.
        assertEquals("12.50", api.getPersonalAccount().blockingGet().balance)
        val request = server.takeRequest()
        assertEquals("1001", request.getHeader(HiveAuthInterceptor.HEADER_CLIENT_ID))
        assertEquals("secret-1", request.getHeader(HiveAuthInterceptor.HEADER_SECRET_KEY))
        assertEquals("ka", request.getHeader(HiveAuthInterceptor.HEADER_LANGUAGE))
        // With a fresh OrderState, the location header carries this fixed pair.
        assertEquals("41.71667,44.8", request.getHeader(HiveAuthInterceptor.HEADER_LOCATION))
    }

    @Test
    fun beforeLoginNoKeyIsSentAndAnErrorBodyBecomesHiveApiException() {
        // A 400 response whose body holds a code and a message.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"code":-10008,"message":"Wrong code"}"""))

        // test() collects the error instead of throwing, and single() requires exactly one.
        val error = api.registrationConfirm(5L, "0000").test().errors().single()
        // With nothing stored in preferences, the secret key header is absent altogether, not just
        // empty.
        assertFalse(server.takeRequest().headers.names().contains(HiveAuthInterceptor.HEADER_SECRET_KEY))
        // getHiveException must find the parsed body; !! fails the test if it returns null.
        val hive = error.getHiveException()!!
        assertEquals(-10008, hive.code)
        assertEquals("Wrong code", hive.message)
    }
}
