package app.attribute.result;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSL socket factory that enables the newest TLS protocol versions supported by the created sockets.
 */
public final class TlsSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    /**
     * Initializes the factory.
     *
     * @throws KeyManagementException   for unrecoverable errors.
     * @throws NoSuchAlgorithmException if the TLS algorithm cannot be loaded.
     */
    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        // A context initialised with null managers falls back to the platform default key
        // managers, trust managers and random source.
        final SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        // Every created socket comes from this factory and is then reconfigured by
        // enableHighestTls.
        this.delegate = context.getSocketFactory();
    }

    /**
     * This does not have an effect on SSL/TLS versions enabled on this socket.
     *
     * @return the default cipher suites.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    /**
     * This does not have an effect on SSL/TLS versions enabled on this socket.
     *
     * @return the supported cipher suites.
     */
    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Enables TLSv1.1 and TLSv1.2 on the socket.
     *
     * @param socket socket to configure.
     */
    public static void enableModernTls(final Socket socket) {
        // Non-SSL sockets and null are left untouched. This method is not called by the factory
        // methods, which use enableHighestTls.
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        }
    }

    /**
     * Enables TLSv1.2, TLSv1.1 and TLSv1 where the socket supports them.
     *
     * @param socket socket to configure.
     */
    public static void enableHighestTls(final Socket socket) {
        // Only protocols the socket reports as supported are enabled, because setEnabledProtocols
        // rejects unsupported names.
        if (socket != null && (socket instanceof SSLSocket)) {
            final SSLSocket sslSocket = (SSLSocket) socket;
            final List<String> supportedProtocols = Arrays.asList(sslSocket.getSupportedProtocols());

            // The list is filled newest first, so for a socket supporting all three the result is
            // TLSv1.2, TLSv1.1, TLSv1.
            final List<String> protocols = new ArrayList<>();

            if (supportedProtocols.contains("TLSv1.2")) {
                protocols.add("TLSv1.2");
            }

            if (supportedProtocols.contains("TLSv1.1")) {
                protocols.add("TLSv1.1");
            }

            if (supportedProtocols.contains("TLSv1")) {
                protocols.add("TLSv1");
            }

            // If none of the three is supported, the socket keeps its existing protocol settings
            // instead of being given an empty list.
            if (protocols.size() > 0) {
                sslSocket.setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
            }
        }
    }

    /**
     * Wraps an already connected socket; with autoClose set, closing the SSL socket also closes s.
     */
    public Socket createSocket(final Socket s, final String host, final int port, final boolean autoClose) throws IOException {
        final Socket socket = delegate.createSocket(s, host, port, autoClose);
        enableHighestTls(socket);
        return socket;
    }

    public Socket createSocket(final String host, final int port) throws IOException {
        final Socket socket = delegate.createSocket(host, port);
        enableHighestTls(socket);
        return socket;
    }

    public Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort) throws IOException {
        final Socket socket = delegate.createSocket(host, port, localHost, localPort);
        enableHighestTls(socket);
        return socket;
    }

    public Socket createSocket(final InetAddress host, final int port) throws IOException {
        final Socket socket = delegate.createSocket(host, port);
        enableHighestTls(socket);
        return socket;
    }

    public Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress, final int localPort) throws IOException {
        final Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        enableHighestTls(socket);
        return socket;
    }
}
