/*
 * Passes every certificate check to the platform's default X509 trust manager, so a chain the
 * system store does not trust fails with the platform's CertificateException.
 * ProvideGarteBexApiFactory installs it in the API client's SSL context.
 */
package com.gartebex.di.modules

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trust manager, проверяющий сертификаты по системному хранилищу доверенных сертификатов.
 */
class ApiTrustManager internal constructor() : X509TrustManager {

    /**
     * Built on first use. The null KeyStore makes the factory load the platform's default trust
     * store, and first() throws NoSuchElementException if the factory yields no X509TrustManager.
     */
    private val platformTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(x509Certificates: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkClientTrusted(x509Certificates, authType)
    }

    override fun checkServerTrusted(x509Certificates: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkServerTrusted(x509Certificates, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return platformTrustManager.acceptedIssuers
    }
}
