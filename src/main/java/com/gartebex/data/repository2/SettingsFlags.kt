package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl

/**
 * Every flag reads or writes straight through to the data source; nothing is cached here, so a
 * read after a set sees the stored value.
 */
open class SettingsFlags(private val generalDataSource: DataRepositoryImpl){

    fun isNotificationsEnabled(): Boolean{
        return generalDataSource
                .isPermissionGranted
    }

    fun isLocationSharingEnabled(): Boolean
            = generalDataSource.isGpsEnabled

    fun setNotificationsEnabled(enabled: Boolean) {

        generalDataSource.isPermissionGranted = enabled
    }

    fun setLocationSharingEnabled(enabled: Boolean) {
        generalDataSource.isGpsEnabled = enabled
    }

    fun setDarkModeEnabled(enabled: Boolean) {
        generalDataSource.setSoundEnabled(enabled)
    }

    // The same flags as properties, for callers that read or assign them that way.
    var isNotificationsEnabled: Boolean
        @JvmName("notificationsEnabledFlag") get() = isNotificationsEnabled()
        @JvmName("assignNotificationsEnabled") set(enabled) = setNotificationsEnabled(enabled)

    var isLocationSharingEnabled: Boolean
        @JvmName("locationSharingEnabledFlag") get() = isLocationSharingEnabled()
        @JvmName("assignLocationSharingEnabled") set(enabled) = setLocationSharingEnabled(enabled)

    var darkModeEnabled: Boolean
        get() = generalDataSource.soundEnabled
        @JvmName("assignDarkModeEnabled") set(enabled) = setDarkModeEnabled(enabled)
}
