/*
 * Routes a ConnectionResult back into its GmsClient. When R() returns true, the client connects to
 * its service using its own client settings. Any other result goes to the client's failure
 * listener, if one is set.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultHandler implements ConnectionResultCallback {
    public final GmsClient client;

    public ConnectionResultHandler(GmsClient gmsClient) {
        this.client = gmsClient;
    }

    @Override // app.connection.ConnectionResultCallback
    public final void onResult(ConnectionResult connectionResult) {
        if (connectionResult.R()) {
            GmsClient gmsClient = this.client;
            // A null first argument is passed to connectToService, and the settings come from the
            // same client instance.
            gmsClient.connectToService(null, gmsClient.getClientSettings());
            return;
        }
        // The listener is optional; when it is null, a result that is not R() is dropped without
        // any report.
        OnConnectionFailedListener onConnectionFailedListener = this.client.onConnectionFailedListener;
        if (onConnectionFailedListener != null) {
            onConnectionFailedListener.onConnectionFailed(connectionResult);
        }
    }
}
