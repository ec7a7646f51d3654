/*
 * Callback contract for a connection becoming ready, or being suspended with an integer cause.
 */
package app.connection;

public interface ConnectionCallbacks {
    void onConnected2();

    void onConnectionSuspended(int cause);
}
