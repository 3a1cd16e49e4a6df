package com.gartebex.ui.main.departureAddressMapScreen

import android.location.Location
import android.view.View
import android.widget.TextView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.ui.main.orderCreation.OrderCreationMapFragment
import com.gartebex.ui.main.orderProcessing.OrderProcessingFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderFromTheMapTest {
    private val host = ProgramHost()

    @After
    fun close() = host.close()

    private fun at(lat: Double, lon: Double) = Location("map").apply { latitude = lat; longitude = lon }

    /** B1 -> B3: the pin's place is named by the server, accept opens the form, Order creates the order. */
    @Test
    fun thePinSetsTheDepartureAndTheFormOrdersACar() {
        host.signIn()
        host.start()
        val map = host.waitFor<DepartureMapFragment>()
        // The map settles on a point in the service zone, near Freedom Square.
        map.presenter.onCameraCenterChanged(at(41.6934, 44.8015), null)
        map.presenter.onCameraIdle()
        val title = map.requireView().findViewById<TextView>(R.id.departureMapFragmentAddressTextView)
        assertTrue(host.idleUntil { title.text.contains("Freedom Square") })
        map.requireView().findViewById<View>(R.id.departureMapFragmentAcceptImageView).performClick()
        val form = host.waitFor<OrderCreationMapFragment>()
        form.requireView().findViewById<View>(R.id.fragmentOrderCreationButtonLinearLayout).performClick()
        host.waitFor<OrderProcessingFragment>()
    }
}
