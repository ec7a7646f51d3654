/*
 * BaseConnectionHandler that reports each outcome through its GmsClient's
 * connectionResultCallback. onFailed forwards the given result as is. shouldRetry sends
 * ConnectionResult.D through the same callback and always returns true.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;

public final class RetryingConnectionHandler extends BaseConnectionHandler {

    public final GmsClient client;

    public RetryingConnectionHandler(GmsClient gmsClient, int i) {
        // The base class receives the same client, the int argument and null as its third value.
        super(gmsClient, i, null);
        this.client = gmsClient;
    }

    @Override // app.connection.BaseConnectionHandler
    public final void onFailed(ConnectionResult connectionResult) {
        GmsClient gmsClient = this.client;
        gmsClient.connectionResultCallback.onResult(connectionResult);
        int i = connectionResult.A;
        System.currentTimeMillis();
    }

    @Override // app.connection.BaseConnectionHandler
    public final boolean shouldRetry() {
        GmsClient gmsClient = this.client;
        // With ConnectionResultHandler as the client's callback, the R() check on D decides
        // between connecting and notifying the failure listener.
        gmsClient.connectionResultCallback.onResult(ConnectionResult.D);
        return true;
    }
}
