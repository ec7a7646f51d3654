package net;

import java.net.HttpURLConnection;

/**
 * An opened HTTP connection, as Resource.openGetConnection hands it back.
 */
public final class ConnectionWrapper {
    public final HttpURLConnection connection;

    public ConnectionWrapper(HttpURLConnection connection) {
        this.connection = connection;
    }
}
