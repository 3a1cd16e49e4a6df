/*
 * Follows the device position for an Activity. start() creates a location provider with this
 * object as its callback. Each fix then reaches onLocation, which stores it in locationUseCase and
 * posts events on rxBusCommon. The permission and GPS flags in permissionUseCase are rewritten
 * whenever isLocationProviderEnabled is read: at construction, on the first fix and in refresh().
 * start() has to run before refresh() or stop(), because both act through tracker, which stays
 * null until then.
 */
package com.gartebex.tracking.location

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager

import com.google.android.gms.maps.model.LatLng
import com.gartebex.BuildConfig
import com.gartebex.geo.ModelMapper
import com.gartebex.tracking.LocationChangedEvent
import com.gartebex.tracking.LocationUpdateEvent
import com.gartebex.tracking.RxBusCommon
import com.gartebex.location.FusedLocationProvider
import com.gartebex.location.LocationManagerProvider
import com.gartebex.location.LocationProvider
import com.gartebex.location.LocationSource
import com.gartebex.domain.usecase.Cacheable
import com.gartebex.data.repository2.SettingsFlags

/**
 * Implements LocationProvider.LocationCallback, so the provider built in start() reports its fixes
 * to onLocation.
 */
class LocationTracker(private val permissionUseCase: SettingsFlags, private val locationUseCase: Cacheable, private val rxBusCommon: RxBusCommon, private val activity: Activity) : LocationProvider.LocationCallback {

    /**
     * Holds the reference point for distance checks; it stays null until the first non-null fix.
     */
    private var lastLocation: Location? = null
    private var tracker: LocationProvider? = null

    // Обновляет флаги наличия разрешения и включённости GPS
    private val isLocationProviderEnabled :Unit
        get() {
            // tracker is still null during init, so at construction the permission flag is written
            // as false until a later read.
            permissionUseCase.isLocationPermissionGranted = tracker?.hasLocationPermission(activity) ?: false
            val locationManager: LocationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            permissionUseCase.isGpsEnabled =
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

    init {
        isLocationProviderEnabled
    }

    fun start() {
        // Picks the source by comparing LocationSource.GPS's value with the text GOOGLE; the when
        // below builds the matching provider.
        val type = if (LocationSource.GPS.value == "GOOGLE") LocationSource.GPS else LocationSource.GOOGLE
        tracker = when (type) {
            LocationSource.GPS -> {
                LocationManagerProvider(activity, this)
            }
            LocationSource.GOOGLE -> {
                FusedLocationProvider(activity, this)
            }
            else -> {
                FusedLocationProvider(activity, this)
            }
        }
        // Either starts updates or asks for permission; any fixes then arrive through onLocation.
        tracker?.startOrRequestPermission()
    }

    override fun onLocation(lng: LatLng?) {
        if (lng == null) return
        val loc = ModelMapper.latLngToLocation(lng)
        locationUseCase.deviceLocation = loc
        rxBusCommon.post(LocationUpdateEvent())

        // On the first fix the flags are re-read, the fix is stored and LocationChangedEvent is
        // posted; later fixes skip this branch.
        lastLocation.let {
            if(it == null) {
                // Первая полученная точка
                isLocationProviderEnabled
                lastLocation = loc
                rxBusCommon.post(LocationChangedEvent())
                return
            }
            // distanceTo returns metres, and lastLocation moves only past the threshold. With a
            // threshold of 50, for example, a fix 30 m away is dropped, so slow drift keeps being
            // measured from the same stored point.
            val distanceRaw = loc.distanceTo(it).toDouble()
            if(distanceRaw > BuildConfig.DISTANCE_DIFFERENT_FOR_SEND_LOCATION) lastLocation = ModelMapper.latLngToLocation(lng)
        }
    }

    fun refresh() {
        // Restarts updates on the provider that already exists and does nothing before start(),
        // then re-reads the flags.
        tracker?.start()
        isLocationProviderEnabled
    }

    fun stop() {
        tracker?.stop()
    }
}
