package app.measurement;

import common.EventInterceptor;

/**
 * The pause of an activity, run two seconds after it (LifecycleRunnable posts it); when no resume
 * has cancelled it by then, the app has gone to the background: the host's session flag is set
 * with the wall time and elapsed time of the pause.
 */
public final class DelayedPauseTask implements Runnable {
    public final EventInterceptor interceptor;
    public final long wallTime;
    public final long elapsedTime;

    public DelayedPauseTask(EventInterceptor interceptor, long wallTime, long elapsedTime) {
        this.interceptor = interceptor;
        this.wallTime = wallTime;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public final void run() {
        ActivityHost host = (ActivityHost) this.interceptor.owner;
        host.getScheduler().post(() -> {
            host.checkOnWorkerThread();
            this.interceptor.pendingTask = null;
            host.log().verbose.logArgs("Application backgrounded, time", Long.valueOf(this.wallTime), Long.valueOf(this.elapsedTime));
            host.preferences().sessionFlag.set(true);
        });
    }
}
