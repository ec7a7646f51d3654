package app.measurement;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import common.EventInterceptor;

/**
 * The measurement engine's activity-lifecycle side (its engagement tracker): resumes and pauses
 * posted by ActivityCallbackDispatcher run here on the measurement worker through LifecycleRunnable.
 */
public final class ActivityHost {
    public final MeasurementHost host;
    public final MeasurementConfig config;
    public final AppMeasurementComponent component;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActivityTracker engagementTracker = new ActivityTracker(this);
    public final EventInterceptor pauseHandler = new EventInterceptor(this);
    public boolean foreground;
    private final Preferences preferences = new Preferences();

    public ActivityHost(MeasurementHost host, MeasurementConfig config, AppMeasurementComponent component) {
        this.host = host;
        this.config = config;
        this.component = component;
    }

    public final void checkOnWorkerThread() {
        this.host.scheduler.checkOnWorkerThread();
    }

    /** Work may only run once the engine has started. */
    public final void checkStarted() {
        if (!this.component.isActive()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final MeasurementLog log() {
        return this.host.log;
    }

    public final MeasurementConfig config() {
        return this.config;
    }

    public final Preferences preferences() {
        return this.preferences;
    }

    public final Clock clock() {
        return DefaultClock.getInstance();
    }

    public final Clock getClock() {
        return DefaultClock.getInstance();
    }

    public final MeasurementScheduler getScheduler() {
        return this.host.scheduler;
    }

    /** The engine's stored state; sessionFlag is set while the app is in the background. */
    public static final class Preferences {
        public final AtomicBoolean sessionFlag = new AtomicBoolean();
    }
}
