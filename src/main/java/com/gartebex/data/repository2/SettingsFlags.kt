/*
 * Exposes the location-permission, GPS and dark-mode flags held by the data source, both as
 * get/set functions and as properties that forward to those functions.
 */
package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl

open class SettingsFlags(private val generalDataSource: DataRepositoryImpl){

    fun isLocationPermissionGranted(): Boolean{
        return generalDataSource
                .isPermissionGranted
    }

    fun isGpsEnabled(): Boolean
            = generalDataSource.isGpsEnabled

    fun setLocationPermissionGranted(enabled: Boolean) {

        generalDataSource.isPermissionGranted = enabled
    }

    fun setGpsEnabled(enabled: Boolean) {
        generalDataSource.isGpsEnabled = enabled
    }

    fun setDarkModeEnabled(enabled: Boolean) {
        generalDataSource.setSoundEnabled(enabled)
    }

    // The same flags as properties, for callers that read or assign them that way.
    var isLocationPermissionGranted: Boolean
        @JvmName("locationPermissionGrantedFlag") get() = isLocationPermissionGranted()
        @JvmName("assignLocationPermissionGranted") set(enabled) = setLocationPermissionGranted(enabled)

    var isGpsEnabled: Boolean
        @JvmName("gpsEnabledFlag") get() = isGpsEnabled()
        @JvmName("assignGpsEnabled") set(enabled) = setGpsEnabled(enabled)

    /**
     * The getter keeps its default name because no function uses it; only the setter would clash,
     * with setDarkModeEnabled.
     */
    var darkModeEnabled: Boolean
        get() = generalDataSource.soundEnabled
        @JvmName("assignDarkModeEnabled") set(enabled) = setDarkModeEnabled(enabled)
}
