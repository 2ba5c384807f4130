/*
 * Implements X509TrustManager by delegating every client and server certificate check, and the
 * accepted issuer list, to the platform's default trust manager.
 */
package com.galvino.hardhittercharge.baselibrary.log.ssl

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * 使用系统默认信任库校验证书
 */
internal class TrustAllManager : X509TrustManager {
    /**
     * Created on first use. Passing a null KeyStore to init loads the system default trust store,
     * and the first X509TrustManager among the factory's managers is taken. first throws
     * NoSuchElementException if there is none.
     */
    private val defaultManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    override fun checkClientTrusted(chain: Array<java.security.cert.X509Certificate>?, authType: String?) {
        defaultManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<java.security.cert.X509Certificate>?, authType: String?) {
        defaultManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<java.security.cert.X509Certificate> {
        return defaultManager.acceptedIssuers
    }
}
