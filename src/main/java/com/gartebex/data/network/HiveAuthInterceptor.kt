package com.gartebex.data.network

import com.gartebex.data.repository.ClientPreferences
import com.gartebex.data.repository.OrderState

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the session the app holds to every request: the client id and secret key once the phone
 * is confirmed, the chosen language and the location the app works with (the map point or the
 * device position, whichever was set last). Calls made before login go out without the key.
 */
class HiveAuthInterceptor(
    private val appState: OrderState,
    private val preferences: ClientPreferences,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value of the same name already on the request.
        val builder = chain.request().newBuilder()
        // ClientPreferences keeps the secret key as subtitle and the client id as durationMillis.
        val secretKey = preferences.subtitle
        // The id and key go together or not at all; without a key the request goes out as before
        // login.
        if (secretKey.isNotEmpty()) {
            builder.header(HEADER_CLIENT_ID, preferences.durationMillis.toString())
            builder.header(HEADER_SECRET_KEY, secretKey)
        }
        val language = preferences.title
        if (language.isNotEmpty()) builder.header(HEADER_LANGUAGE, language)
        // Read on every request, so a new location applies to the next call; Double.toString gives
        // e.g. "55.75,37.61", or exponent form such as 1.0E-4 near zero.
        appState.getLocationRef().get()?.let { location ->
            builder.header(HEADER_LOCATION, "${location.latitude},${location.longitude}")
        }
        return chain.proceed(builder.build())
    }

    companion object {
        const val HEADER_CLIENT_ID = "X-Client-Id"
        const val HEADER_SECRET_KEY = "X-Secret-Key"
        const val HEADER_LANGUAGE = "Accept-Language"
        const val HEADER_LOCATION = "X-Location"
    }
}
