/*
 * Keeps one process-wide base URL and OkHttp client. configure replaces it, and isConfigured is
 * true only when the URL is non-empty and a client is present.
 */
package com.gartebex.support

import okhttp3.OkHttpClient

object ApiConfig {

    private var current: Settings? = null

    val isConfigured: Boolean
        get() = !current?.url.isNullOrEmpty() && current?.okHttpClient != null

    fun getCurrent(): Settings? = current

    fun configure(url: String, okHttpClient: OkHttpClient): Settings {
        current = Settings(url, okHttpClient)
        return current!!
    }

    class Settings(val url: String, val okHttpClient: OkHttpClient)
}
