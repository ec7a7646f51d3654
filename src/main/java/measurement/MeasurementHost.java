package measurement;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.measurement.internal.zzbe;

/**
 * The measurement host of one app: its event builder, clock and service client; events it logs go
 * to the service through the client.
 */
public final class MeasurementHost {
    private final EventBuilder eventBuilder = new EventBuilder();
    private final MeasurementClient serviceClient;

    public MeasurementHost(Context context) {
        this.serviceClient = new MeasurementClient(context);
    }

    public final EventBuilder getEventBuilder() {
        return this.eventBuilder;
    }

    public final Clock getClock() {
        return DefaultClock.getInstance();
    }

    public final MeasurementClient getServiceClient() {
        return this.serviceClient;
    }

    /** Sends the event through the service; without a bound service it is logged and dropped. */
    public final void logEvent(zzbe event, String packageName) {
        MeasurementService service = this.serviceClient.service;
        if (service == null) {
            this.serviceClient.getLog().error.log("Discarding data. Failed to send event to service");
            return;
        }
        try {
            service.logEvent(event, packageName);
            this.serviceClient.markUsed();
        } catch (RemoteException e) {
            this.serviceClient.getLog().error.logCause("Failed to send event to the service", e);
        }
    }
}
