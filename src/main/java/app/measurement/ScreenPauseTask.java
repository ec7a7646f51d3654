package app.measurement;

/**
 * Records on the measurement worker that a screen was left when its activity paused, at the given
 * elapsed time.
 */
public final class ScreenPauseTask implements Runnable {
    public final ScreenTracker tracker;
    public final ScreenInfo screen;
    public final long pauseTime;

    public ScreenPauseTask(ScreenTracker tracker, ScreenInfo screen, long pauseTime) {
        this.tracker = tracker;
        this.screen = screen;
        this.pauseTime = pauseTime;
    }

    @Override
    public final void run() {
        this.tracker.lastPauseTime = this.pauseTime;
        this.tracker.log().verbose.logArgs("Screen exit", this.screen.name, Long.valueOf(this.pauseTime));
    }
}
