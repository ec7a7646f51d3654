package app.measurement;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/**
 * When the app was last resumed, as the measurement engine's exposure timing counts it.
 */
public final class ExposureTracker {
    public final MeasurementHost host;
    public long lastResumeTime;

    public ExposureTracker(MeasurementHost host) {
        this.host = host;
    }

    public final Clock getClock() {
        return DefaultClock.getInstance();
    }

    public final MeasurementScheduler getScheduler() {
        return this.host.scheduler;
    }
}
