package app.measurement;

import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzo;

/**
 * The service side of measurement: events it logs go to its engine.
 */
public final class MeasurementService {
    public final MeasurementEngine engine;

    public MeasurementService(MeasurementEngine engine) {
        this.engine = engine;
    }

    public final void logEvent(zzbe event, zzo appInfo) {
        this.engine.ensureReady();
        this.engine.logEventForApp(event, appInfo.z);
    }
}
