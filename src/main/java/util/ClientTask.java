package util;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzo;

import java.util.ArrayList;

import measurement.MeasurementClient;
import measurement.MeasurementService;

/**
 * A task run on the measurement client's worker, chosen by kind. Kind 2 fetches the conditional
 * user properties for an origin and expression name and always answers the receiver, with an
 * empty list when the service is missing or fails.
 */
public final class ClientTask implements Runnable {
    private final MeasurementClient client;
    private final String first;
    private final String second;
    private final zzo appInfo;
    private final v0_2 receiver;
    private final int kind;

    public ClientTask(MeasurementClient client, String first, String second, zzo appInfo, v0_2 receiver, int kind) {
        this.client = client;
        this.first = first;
        this.second = second;
        this.appInfo = appInfo;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ArrayList<Bundle> properties = new ArrayList<>();
        try {
            MeasurementService service = this.client.service;
            if (service == null) {
                this.client.getLog().error.logArgs("Failed to get conditional properties; not connected to service", this.first, this.second);
                return;
            }
            for (zzae property : service.getConditionalUserProperties(this.first, this.second, this.appInfo)) {
                Bundle bundle = new Bundle();
                bundle.putString("origin", property.z);
                bundle.putString("name", property.B.A);
                bundle.putString("value", String.valueOf(property.B.y()));
                properties.add(bundle);
            }
            this.client.markUsed();
        } catch (RemoteException e) {
            this.client.getLog().error.logArgs("Failed to get conditional properties; remote exception", this.first, e);
        } finally {
            this.client.getUtils().sendBundles(this.receiver, properties);
        }
    }
}
