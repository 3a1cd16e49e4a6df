/*
 * Passes the last known location from a fused-location task to the owning provider's callback as a
 * LatLng, or passes null if there is none.
 */
package com.gartebex.location

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener
import com.gartebex.util.toLatLng

internal class LastLocationSuccessListener(private val owner: FusedLocationProvider) : OnSuccessListener<Location> {
    override fun onSuccess(location: Location?) {
        owner.callback.onLocation(location?.toLatLng())
    }
}
