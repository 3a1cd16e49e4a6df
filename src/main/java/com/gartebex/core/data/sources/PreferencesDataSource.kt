package com.gartebex.core.data.sources

/**
 * The data source of the stored session and settings: ClientPreferences implements it.
 */
interface PreferencesDataSource
