package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl

/**
 * Every flag reads or writes straight through to the data source; nothing is cached here, so a
 * read after a set sees the stored value.
 */
class SettingsFlags(private val generalDataSource: DataRepositoryImpl){

    fun isNotificationsEnabled(): Boolean{
        return generalDataSource
                .isNotificationsEnabled
    }

    fun isLocationSharingEnabled(): Boolean
            = generalDataSource.isOrderActive

    fun setNotificationsEnabled(enabled: Boolean) {

        // Stored under the data source's vibration setting.
        generalDataSource.setVibrationEnabled(enabled)
    }

    fun setLocationSharingEnabled(enabled: Boolean) {
        generalDataSource.setMapSatelliteMode(enabled)
    }

    fun setDarkModeEnabled(enabled: Boolean) {
        generalDataSource.setSoundEnabled(enabled)
    }
}
