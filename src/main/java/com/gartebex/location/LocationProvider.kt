package com.gartebex.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.os.Build
import androidx.core.app.ActivityCompat
import com.google.android.gms.maps.model.LatLng

/**
 * Base for location sources that deliver positions through LocationCallback; subclasses decide how
 * updates are started and stopped.
 */
abstract class LocationProvider {
    abstract fun start()
    abstract fun stop()
    abstract fun startOrRequestPermission()

    /**
     * Both fine and coarse are requested and checked together, so a grant of only one still counts
     * as missing permission.
     */
    private val permissions = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)

    protected fun requestLocationPermission(activity: Activity) {
        // The request code 1001 is what the activity's permission result handler receives for this
        // request.
        ActivityCompat.requestPermissions(activity, permissions, 1001)
    }

    /**
     * Checks whether the specified context holds all of the desired location permissions.
     *
     * @param context context to check the permissions against
     * @return `true` if all location permissions are granted, `false` otherwise
     */
    fun hasLocationPermission(context: Context): Boolean {
        // Below API 23 permissions are granted at install time, so the check is skipped and the
        // method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissions.forEach {
                if (context.checkSelfPermission(it) == PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    interface LocationCallback {
        /**
         * location is null when the source has no fix to report.
         */
        fun onLocation(location: LatLng?)
    }
}
