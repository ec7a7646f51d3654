/*
 * Handles ALPN for sockets from the BouncyCastle JSSE provider. It reads the negotiated protocol
 * and writes the offered list through BCSSLSocket parameters.
 */
package net.ralmero.platform

import javax.net.ssl.SSLSocket
import ln.BouncyCastlePlatform
import ln.Platform
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {
    override fun matchesSocket(socket: SSLSocket): Boolean = socket is BCSSLSocket

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // The cast assumes a BCSSLSocket. Any other socket throws ClassCastException here, and an
        // empty result becomes null.
        return when (val selected = (socket as BCSSLSocket).applicationProtocol) {
            null, "" -> null
            else -> selected
        }
    }

    override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported

    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards String>,
    ) {
        // A socket from another provider is left unchanged, and no error is raised.
        if (matchesSocket(socket)) {
            val sslSocket = socket as BCSSLSocket
            // The parameters are read, changed and assigned back as a whole.
            val parameters = sslSocket.parameters
            parameters.applicationProtocols =
                Platform.alpnProtocolNames(protocols).toTypedArray<String>()
            sslSocket.parameters = parameters
        }
    }

    companion object {
        /**
         * INSTANCE holds a factory object, not an adapter.
         */
        val INSTANCE = BouncyCastleSocketAdapterFactory()
    }
}
