/*
 * Checks a server chain with Android's X509TrustManagerExtensions and returns the chain those
 * extensions build, which is the chain callers get.
 */
package net.ralmero.platform

import android.net.http.X509TrustManagerExtensions
import app.links.CertificateCleaner
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

internal class TrustManagerChainCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions,
) : CertificateCleaner() {
    override fun checkServerTrusted(
        hostname: String,
        chain: List<X509Certificate>,
    ): List<X509Certificate> {
        val certs = chain.toTypedArray()
        try {
            // The auth type is always "RSA". The hostname goes to the extensions.
            return extensions.checkServerTrusted(certs, "RSA", hostname)
        } catch (e: CertificateException) {
            // A failed check becomes an SSLPeerUnverifiedException that keeps the message and the
            // cause.
            val exception = SSLPeerUnverifiedException(e.message)
            exception.initCause(e)
            throw exception
        }
    }

    override fun equals(other: Any?): Boolean {
        // Two cleaners are equal when they wrap the same trust manager instance, whatever their
        // extensions are. hashCode matches this.
        return other is TrustManagerChainCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
