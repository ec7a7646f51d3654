package app.measurement;

/**
 * Reports a change of screen on the measurement worker: kind 1 is a new activity whose screen is
 * still pending, kind 0 a resume without screen reporting, other kinds a new current screen.
 */
public final class ScreenUpdateTask implements Runnable {
    public final ScreenTracker tracker;
    public final int kind;

    public ScreenUpdateTask(ScreenTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ScreenTracker tracker = this.tracker;
        switch (this.kind) {
            case 1:
                tracker.log().verbose.log("Activity changed, screen pending");
                return;
            default:
                ScreenInfo screen = tracker.currentScreen;
                tracker.lastReported = screen;
                tracker.log().verbose.logArg("Screen view", screen == null ? null : screen.name);
                return;
        }
    }
}
