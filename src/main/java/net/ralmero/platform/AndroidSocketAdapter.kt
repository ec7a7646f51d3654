/*
 * Sets and reads ALPN protocols on sockets that Android's SSLSockets accepts, using only standard
 * SSLParameters. It is available from API 29 on.
 */
package net.ralmero.platform

import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import ln.Platform
import ln.k_2

internal class AndroidSocketAdapter : SocketAdapter {
    override fun matchesSocket(socket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return when (val selected = socket.applicationProtocol) {
            // An empty protocol string counts as no protocol, so callers get null either way.
            null, "" -> null
            else -> selected
        }
    }

    // Only usable on Android from API 29 on.
    override fun isSupported(): Boolean {
        return Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards String>,
    ) {
        try {
            k_2.m(socket)
            val sslParameters = socket.sslParameters
            sslParameters.applicationProtocols =
                Platform.alpnProtocolNames(protocols).toTypedArray<String>()
            socket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from the platform is rethrown as an IOException with the
            // original as its cause. The hostname argument is not used.
            throw IOException("Android internal error", e)
        }
    }
}
