/*
 * Hostname check for the API client. A null hostname or session is rejected outright; anything
 * else goes to the platform's default HTTPS hostname verifier.
 */
package com.gartebex.di.modules

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * Проверка имени хоста стандартным верификатором платформы.
 */
internal object ApiHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        if (hostname == null || session == null) return false
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
