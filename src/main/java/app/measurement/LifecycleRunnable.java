/*
 * Replays an activity resume or pause on the owning ActivityHost: kind 0 means resume and any
 * other kind means pause, with the event time taken at construction. A pause posts a
 * DelayedPauseTask two seconds later, and a resume removes one still pending, so the pair brackets
 * a short absence. Both paths first call checkOnWorkerThread and checkStarted on the host.
 */
package app.measurement;

import common.EventInterceptor;

/** Handles activity resume and pause events. */
public final class LifecycleRunnable implements Runnable {
    public final int kind;
    public final long timestamp;
    public final ActivityHost owner;

    public LifecycleRunnable(ActivityHost owner, long timestamp, int kind) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                long timestamp = this.timestamp;
                ActivityHost host = this.owner;
                host.checkOnWorkerThread();
                host.checkStarted();
                host.log().verbose.log("Activity resumed, time", Long.valueOf(timestamp));
                // With RESUME_TRACKING on, the engagement tracker restarts when engagement is
                // enabled or the host is marked foreground; with it off, the preferences
                // sessionFlag takes the place of the foreground test. Either way the timer is
                // cancelled and the start and last times both become the resume timestamp.
                if (host.config().isFeatureEnabled(null, MeasurementFlags.RESUME_TRACKING)) {
                    if (host.config().engagementEnabled() || host.foreground) {
                        ActivityTracker tracker = host.engagementTracker;
                        tracker.host.checkOnWorkerThread();
                        tracker.timer.cancel();
                        tracker.startTime = timestamp;
                        tracker.lastTime = timestamp;
                    }
                } else if (host.config().engagementEnabled() || host.preferences().sessionFlag.get()) {
                    host.engagementTracker.host.checkOnWorkerThread();
                    host.engagementTracker.timer.cancel();
                    host.engagementTracker.startTime = timestamp;
                    host.engagementTracker.lastTime = timestamp;
                }
                EventInterceptor interceptor = host.pauseHandler;
                ((ActivityHost) interceptor.owner).checkOnWorkerThread();
                // A pause task still waiting is removed from the handler, e.g. a pause at t
                // followed by this resume at t+1500 ms cancels the task due at t+2000; once t+2000
                // has passed it has already run and the removal does nothing.
                if (interceptor.pendingTask != null) {
                    ((ActivityHost) interceptor.owner).handler.removeCallbacks(
                            (DelayedPauseTask) interceptor.pendingTask);
                }
                ((ActivityHost) interceptor.owner).preferences().sessionFlag.set(false);
                ActivityHost activityHost = (ActivityHost) interceptor.owner;
                activityHost.checkOnWorkerThread();
                activityHost.foreground = false;
                // The session recorder that took the pause time here was Play measurement's own
                // session tracker; the real library keeps it, so it is not kept in this class.
                return;
            default:
                long timestamp2 = this.timestamp;
                ActivityHost host2 = this.owner;
                host2.checkOnWorkerThread();
                host2.checkStarted();
                host2.log().verbose.log("Activity paused, time", Long.valueOf(timestamp2));
                EventInterceptor interceptor2 = host2.pauseHandler;
                ((com.google.android.gms.common.util.DefaultClock) ((ActivityHost) interceptor2.owner).clock()).getClass();
                long currentTime = System.currentTimeMillis();
                // The task keeps both the current wall-clock time and the pause event time, and is
                // stored as pendingTask so that a later resume can remove it.
                interceptor2.pendingTask =
                                new DelayedPauseTask(
                                        interceptor2, currentTime, timestamp2);
                ((ActivityHost) interceptor2.owner).handler.postDelayed(
                        (DelayedPauseTask) interceptor2.pendingTask, 2000L);
                // Only with engagement enabled is the tracker timer cancelled on pause.
                if (host2.config().engagementEnabled()) {
                    host2.engagementTracker.timer.cancel();
                    return;
                }
                return;
        }
    }
}
