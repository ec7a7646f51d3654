/*
 * Handles ALPN for Conscrypt sockets through Conscrypt's static helpers. It offers protocols,
 * reads the negotiated one and enables session tickets.
 */
package net.ralmero.platform

import javax.net.ssl.SSLSocket
import ln.ConscryptPlatform
import ln.Platform
import org.conscrypt.Conscrypt

internal class ConscryptSocketAdapter : SocketAdapter {
    override fun matchesSocket(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return when {
            // A socket that is not a Conscrypt socket gives null instead of an error.
            matchesSocket(socket) -> Conscrypt.getApplicationProtocol(socket)
            else -> null
        }
    }

    override fun isSupported(): Boolean = ConscryptPlatform.isSupported

    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards String>,
    ) {
        if (matchesSocket(socket)) {
            // Session tickets are enabled only when the ALPN list is set, and only for Conscrypt
            // sockets.
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(
                socket,
                Platform.alpnProtocolNames(protocols).toTypedArray<String>(),
            )
        }
    }

    companion object {
        val INSTANCE = ConscryptSocketAdapterFactory()
    }
}
