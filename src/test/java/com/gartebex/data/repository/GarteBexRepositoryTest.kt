/*
 * Sends a route to the StubServer through GarteBexRepository and maps the answer with
 * ModelMapper.toUiRouteInfo. The test checks the UI model's shape: one estimation for the one
 * requested tariff, a positive cost, a token with its lifetime, the route points and a positive
 * distance.
 */
package com.gartebex.data.repository

import com.gartebex.data.network.GarteBexApi
import com.gartebex.dto.LocationNetworkModel
import com.gartebex.dto.PaymentMethodNetworkModel
import com.gartebex.dto.RideRequest
import com.gartebex.dto.TariffOptionsBody
import com.gartebex.geo.ModelMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GarteBexRepositoryTest {
    /**
     * Started before the Retrofit below reads server.url for its base URL.
     */
    private val server = StubServer().apply { start(0) }
    /**
     * A plain Retrofit client with Gson and the RxJava2 adapter and no interceptor, so requests
     * carry no session headers.
     */
    private val repository = GarteBexRepository(
        RuntimeEnvironment.getApplication(),
        Retrofit.Builder().baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(GarteBexApi::class.java)
    )

    @After
    fun stop() = server.shutdown()

    @Test
    fun estimationsOfARouteAreMappedToTheUiModel() {
        // Two points with distinct latitudes and longitudes, so a swapped pair in the mapping
        // would show.
        val route = listOf(LocationNetworkModel(lat = 41.70, lon = 44.79), LocationNetworkModel(lat = 41.73, lon = 44.82))
        // Pays cash and asks for one tariff option, id 1, so exactly one estimation is expected
        // back.
        val request = RideRequest(PaymentMethodNetworkModel("cash", null, null, null), route,
            listOf(TariffOptionsBody(1L, null)), null, null)

        val estimations = ModelMapper.toUiRouteInfo(repository.getEstimations(request).blockingGet())

        val estimation = estimations.estimationOrder.single()
        assertEquals(1L, estimation.tariffId)
        // Cost, token and lifetime come from the server, so only their presence and sign are
        // checked.
        assertTrue(estimation.cost.amount > 0f)
        assertNotNull(estimation.estimationToken)
        assertNotNull(estimation.tokenTTLSeconds)
        // the path comes as [lon, lat] pairs and is turned back into the points sent
        assertEquals(listOf(41.70 to 44.79, 41.73 to 44.82), estimations.route!!.map { it.latitude to it.longitude })
        // Only the sign of the distance is checked.
        assertTrue(estimations.distance!! > 0.0)
    }
}
