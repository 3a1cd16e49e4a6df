/*
 * Implements X509TrustManager by passing every client and server check, and the accepted issuer
 * list, to the platform's default trust manager, so certificates are judged against the default
 * trust store.
 */
package com.gartebex.ui.main.chat

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllCertificates : X509TrustManager {
    /**
     * Built lazily on first use from the default TrustManagerFactory initialised with a null
     * KeyStore, which selects the default trust store; first() throws if the factory returns no
     * X509TrustManager.
     */
    private val platformTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(x509Certificates: Array<X509Certificate>, authType: String) {
        // Validates client certificates with the platform trust store
        platformTrustManager.checkClientTrusted(x509Certificates, authType)
    }

    override fun checkServerTrusted(x509Certificates: Array<X509Certificate>, authType: String) {
        // Validates server certificates with the platform trust store
        platformTrustManager.checkServerTrusted(x509Certificates, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return platformTrustManager.acceptedIssuers
    }
}
