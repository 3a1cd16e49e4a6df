package com.gartebex.model

/**
 * The `AppInfo` class represents the information of the application.
 *
 * @param appVersion A string representing the version of the application, ex. “1.0.0”.
 * @param buildVersion An integer representing the build version of the application, ex. 123.
 *
 */
data class AppInfo(
   val appVersion: String,
   val buildVersion: Int,
)
