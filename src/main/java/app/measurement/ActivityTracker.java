package app.measurement;

/**
 * Engagement timing of the measurement host: when the current engagement started and when it was
 * last counted; timer is the pending engagement report.
 */
public final class ActivityTracker {
    public final ActivityHost host;
    public final Timer timer;
    public long startTime;
    public long lastTime;

    public ActivityTracker(ActivityHost host) {
        this.host = host;
        this.timer = new Timer(host);
    }

    /** A report posted on the host's handler; cancel takes it back. */
    public static final class Timer {
        private final ActivityHost host;
        public Runnable pending;

        Timer(ActivityHost host) {
            this.host = host;
        }

        public final void cancel() {
            if (this.pending != null) {
                this.host.handler.removeCallbacks(this.pending);
                this.pending = null;
            }
        }
    }
}
