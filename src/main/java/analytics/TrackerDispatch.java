/*
 * Keeps a Tracker's membership in the shared TrackerState in step with its optOut and
 * sessionTimeout settings. updateTracking either removes the tracker's key from the active set, or
 * adds it and, when the state's context is an Application, registers activity lifecycle callbacks
 * on that Application once.
 */
package analytics;

import android.app.Application;
import android.content.Context;

import app.callback.ActivityCallbackDispatcher;

import analytics2.AccountJobTask;
import analytics2.FreeGatedInfo;

import com.google.android.gms.analytics.Tracker;

public final class TrackerDispatch extends AccountJobTask {
    public final Tracker tracker;
    public boolean optOut = false;
    public long sessionTimeout = -1;
    public boolean sendPending;
    public long lastHitTime = 0;
    public int hitCount = 0;

    public TrackerDispatch(Tracker tracker, FreeGatedInfo freeGatedInfo) {
        super(freeGatedInfo);
        this.tracker = tracker;
    }

    /**
     * Only a negative timeout with optOut false removes the tracker: with the defaults (-1, false)
     * it is removed, while a timeout of 30 or optOut true adds it.
     */
    public final void updateTracking() {
        long timeout = this.sessionTimeout;
        Tracker tracker = this.tracker;
        if (timeout < 0 && !this.optOut) {
            TrackerState trackerState = (TrackerState) zzcr();
            trackerState.activeTrackers.remove(Tracker.zza(tracker));
            return;
        }
        TrackerState trackerState2 = (TrackerState) zzcr();
        trackerState2.activeTrackers.add(Tracker.zza(tracker));
        Context context = trackerState2.container.context;
        if (!(context instanceof Application)) {
            return;
        }
        Application application = (Application) context;
        // Register the lifecycle callbacks only once per state
        if (!trackerState2.lifecycleCallbacksRegistered) {
            application.registerActivityLifecycleCallbacks(new ActivityCallbackDispatcher(trackerState2, 2));
            trackerState2.lifecycleCallbacksRegistered = true;
        }
    }

    @Override // analytics2.AccountJobTask
    public final void onInitialize() {
    }
}
