/*
 * An Rx Action that stores a location in the presenter's location use case and then notifies the
 * presenter.
 */
package com.gartebex.ui.common.map

import android.location.Location
import com.gartebex.data.repository2.LocationUseCaseImpl
import io.reactivex.functions.Action

private class LocationUpdateTask(
    private val location: Location,
    private val presenter: MapPresenter<*>
) : Action {
    override fun run() {
        // Update current location in use case
        (presenter.locationUseCase as LocationUseCaseImpl).setCurrentLocation(location)

        // The geocoding screen gets the stored location but no update callback.
        if (presenter.screenTag != "myAddressGeocodingFragment") {
            presenter.onLocationUpdated()
        }
    }
}
