package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.measurement.internal.zzo;

/**
 * Answers a request for the app's user properties (origin key, name; enabled includes the
 * internal ones) on the service client's worker. The properties live in the measurement service;
 * when the client has none bound, the error is logged and the receiver gets an empty answer.
 */
public final class ReferrerTask implements Runnable {
    public final MeasurementClient client;
    public final String key;
    public final String name;
    public final zzo appInfo;
    public final boolean enabled;
    public final v0_2 callback;

    public ReferrerTask(MeasurementClient client, String key, String name, zzo appInfo, boolean enabled, v0_2 callback) {
        this.client = client;
        this.key = key;
        this.name = name;
        this.appInfo = appInfo;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Bundle result = new Bundle();
        try {
            if (this.client.service == null) {
                this.client.getLog().error.logArgs("Failed to get user properties; not connected to service", this.key, this.name);
            }
        } finally {
            try {
                this.callback.e(result);
            } catch (RemoteException e) {
                this.client.getLog().error.logCause("Error returning bundle value to wrapper", e);
            }
        }
    }
}
