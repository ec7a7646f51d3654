package app.measurement;

import android.app.Activity;
import android.os.Bundle;

import java.security.SecureRandom;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/**
 * The measurement engine's screen tracking: the screen of each live activity, the current, pending
 * and previous screen, and whether the current activity is resumed or paused (read under lock).
 */
public final class ScreenTracker {
    public final Object lock = new Object();
    public final Object host;
    public final MeasurementConfig config;
    public final Map<Activity, ScreenInfo> screens = new WeakHashMap<>();
    private final AtomicLong nextId = new AtomicLong(new SecureRandom().nextLong());
    public Activity currentActivity;
    public boolean resumed;
    public boolean paused;
    public ScreenInfo currentScreen;
    public ScreenInfo previousScreen;
    public ScreenInfo pendingScreen;
    public ScreenInfo lastReported;
    public long lastPauseTime;

    public ScreenTracker(MeasurementHost host, MeasurementConfig config) {
        this.host = host;
        this.config = config;
    }

    public final MeasurementConfig getConfig() {
        return this.config;
    }

    public final Clock getClock() {
        return DefaultClock.getInstance();
    }

    public final MeasurementScheduler getScheduler() {
        return ((MeasurementHost) this.host).scheduler;
    }

    public final MeasurementLog log() {
        return ((MeasurementHost) this.host).log;
    }

    /** The activity's screen, made (named after its class) the first time it is asked for. */
    public final ScreenInfo getScreenFor(Activity activity) {
        ScreenInfo screen = this.screens.get(activity);
        if (screen == null) {
            String name = activity.getClass().getCanonicalName();
            screen = new ScreenInfo(this.nextId.getAndIncrement(), name, this.previousScreen == null ? null : this.previousScreen.name);
            this.screens.put(activity, screen);
        }
        return screen;
    }

    /** Makes screen the current one; the one it replaces becomes previous. */
    public final void setCurrentScreen(Activity activity, ScreenInfo screen, boolean force) {
        ScreenInfo before = this.currentScreen == null ? this.previousScreen : this.currentScreen;
        if (!force && before != null && before.id == screen.id) {
            this.currentScreen = screen;
            return;
        }
        this.previousScreen = before;
        this.currentScreen = screen;
        getScheduler().post(new ScreenUpdateTask(this, 2));
    }

    /** A recreated activity gets back the screen it saved in its state. */
    public final void onCreated(Activity activity, Bundle savedState) {
        if (!this.config.isScreenReportingEnabled() || savedState == null) {
            return;
        }
        Bundle saved = savedState.getBundle("com.google.app_measurement.screen_service");
        if (saved != null) {
            this.screens.put(activity, new ScreenInfo(saved.getLong("id"), saved.getString("name"), saved.getString("referrer_name")));
        }
    }
}
