/*
 * Delivers GPS locations from the platform LocationManager to a LocationProvider.LocationCallback
 * as LatLng values. start begins updates only when location permissions are already held.
 * startOrRequestPermission requests the permissions instead, and that request by itself starts
 * nothing. Unlike the fused provider, this class never passes null to the callback.
 */
package com.gartebex.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.gartebex.util.toLatLng

class LocationManagerProvider(
    private val activity: Activity,
    private val callback: LocationProvider.LocationCallback,
) : LocationProvider() {

    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            callback.onLocation(location.toLatLng())
        }

        // Status changes and provider enable or disable events are ignored and produce no
        // callback.
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {

        }

        override fun onProviderEnabled(provider: String) {

        }

        override fun onProviderDisabled(provider: String) {

        }
    }

    @SuppressLint("MissingPermission")
    private fun requestUpdates() {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Registers for GPS updates at most every 5 seconds, with no minimum distance between
        // them.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            5000L,
            0f,
            listener
        )
        // Pushes the last cached GPS fix right away, if one exists, so the caller need not wait
        // for the first update.
        val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        location?.let {
            callback.onLocation(it.toLatLng())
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

    @SuppressLint("MissingPermission")
    override fun stop() {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager.removeUpdates(listener)
    }
}
