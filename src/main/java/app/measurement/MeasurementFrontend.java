package app.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import measurement.ReferrerParser;

/**
 * The app side of the measurement engine that its activity-lifecycle callbacks (kind 4 of
 * ActivityCallbackDispatcher) work on: the log, worker and settings of its host, the screen and
 * engagement trackers, and the campaign events and user properties the referrer of an opened
 * activity gives (BroadcastDispatchTask, kind 3).
 */
public final class MeasurementFrontend {
    public final MeasurementHost host;
    public final MeasurementConfig config;
    private final ScreenTracker screenTracker;
    private final ActivityHost engagementTracker;
    private final ReferrerParser referrerParser;
    public final CampaignStore campaignStore = new CampaignStore();
    public final List<Object[]> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();

    public MeasurementFrontend(MeasurementHost host, MeasurementConfig config, ActivityHost engagementTracker) {
        this.host = host;
        this.config = config;
        this.screenTracker = new ScreenTracker(host, config);
        this.engagementTracker = engagementTracker;
        this.referrerParser = new ReferrerParser(host.log);
    }

    public final MeasurementLog getLogger() {
        return this.host.log;
    }

    public final MeasurementLog logger() {
        return this.host.log;
    }

    public final MeasurementScheduler getScheduler() {
        return this.host.scheduler;
    }

    public final void checkOnWorker() {
        this.host.scheduler.checkOnWorkerThread();
    }

    public final void checkInitialized() {
        MeasurementHost.checkInitialized(this.engagementTracker);
    }

    public final MeasurementConfig flags() {
        return this.config;
    }

    public final ReferrerParser referrerParser() {
        return this.referrerParser;
    }

    public final ScreenTracker getScreenTracker() {
        return this.screenTracker;
    }

    public final ActivityHost getEngagementTracker() {
        return this.engagementTracker;
    }

    /** Keeps the event (origin, name, parameters). */
    public final void logEvent(String origin, String name, Bundle params) {
        synchronized (this.events) {
            this.events.add(new Object[]{origin, name, params});
        }
    }

    /** Sets the user property "origin/name"; a null value removes it. */
    public final void setUserProperty(String origin, String name, Object value, boolean fromApp) {
        synchronized (this.userProperties) {
            if (value == null) {
                this.userProperties.remove(origin + "/" + name);
            } else {
                this.userProperties.put(origin + "/" + name, value);
            }
        }
    }
}
