/*
 * Drives ServiceNotSupportedPresenter with a LocationInteractor built on the graph's repository. A
 * device location is set, a view is attached, and requestLocation is called. The test then checks
 * that the interactor's current location and the location handed to the view both match the
 * device.
 */
package com.gartebex.ui.common.serviceNotSupported

import android.location.Location
import com.gartebex.domain.interactors.impl.LocationInteractor
import com.gartebex.ui.main.StubGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceNotSupportedPresenterTest {
    private val graph = StubGraph()

    @After
    fun close() = graph.close()

    @Test
    fun locateMeMovesTheMapToTheDevice() {
        val location = LocationInteractor(graph.repo)
        val device = Location("gps").apply { latitude = 41.7151; longitude = 44.8271 }
        // The device location is set directly on the interactor, without a real location provider.
        location.deviceLocation = device
        var shown: Location? = null
        val presenter = ServiceNotSupportedPresenter(location)
        // Moxy holds its views weakly: the view stays referenced until the end, as a fragment is.
        val view = object : ServiceNotSupportedView {
            override fun onLocationReceived(location: Location) { shown = location }
        }
        // The view is attached before requestLocation, so onLocationReceived can reach it.
        presenter.attachView(view)

        presenter.requestLocation()

        // The interactor's currentLocation has taken the device latitude, within 1e-9.
        assertEquals(device.latitude, location.currentLocation.latitude, 1e-9)
        // Only the latitude is compared; the !! fails the test if the view was never called.
        assertEquals(device.latitude, shown!!.latitude, 1e-9)
        // The view is detached at the end, after its last use.
        presenter.detachView(view)
    }
}
