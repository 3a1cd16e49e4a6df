/*
 * Delivers fused Play services locations to a LocationProvider.LocationCallback as LatLng values,
 * which may be null. start begins updates only when permissions are already held.
 * startOrRequestPermission asks for permissions otherwise, and that request does not itself start
 * updates. stop detaches the callback.
 */
package com.gartebex.location

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.gartebex.util.toLatLng

/**
 * callback is internal so that LastLocationSuccessListener can reach it.
 */
class FusedLocationProvider(private val activity: Activity, internal val callback: LocationProvider.LocationCallback) :
    LocationProvider() {

    private var client: FusedLocationProviderClient? = null

    /**
     * Forwards the most recent location of each result to the callback, or null when the result is
     * null.
     */
    private val locationCallback = object : com.google.android.gms.location.LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            callback.onLocation(locationResult?.lastLocation?.toLatLng())
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestUpdates() {
        client?.lastLocation?.addOnSuccessListener(LastLocationSuccessListener(this))
        client = LocationServices.getFusedLocationProviderClient(activity)
        client?.let {
            it.requestLocationUpdates(
                LocationRequest().apply {
                    setInterval(5000L)
                    setFastestInterval(0)
                    setMaxWaitTime(0)
                    setSmallestDisplacement(0f)
                    setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                }, locationCallback, Looper.getMainLooper()
            )
        }
    }

    override fun start() {
        if (hasLocationPermission(activity)) {
            requestUpdates()
        }
    }

    override fun startOrRequestPermission() {
        if (hasLocationPermission(activity)) {
            requestUpdates()
        } else {
            requestLocationPermission(activity)
        }
    }

    override fun stop() {
        client?.let { it.removeLocationUpdates(locationCallback) }
        // Clearing the client makes the next requestUpdates fetch a fresh one.
        client = null
    }
}
