package app.measurement;

/**
 * A timestamp handed to the measurement worker: kind 0 is a resume for the exposure tracker, kind 1
 * a pause of the screen tracker while screens are not reported.
 */
public final class CannotApplyReasonCode implements Runnable {
    public final Object tracker;
    public final long time;
    public final int kind;

    public CannotApplyReasonCode(Object tracker, long time, int kind) {
        this.tracker = tracker;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ExposureTracker) this.tracker).lastResumeTime = this.time;
                return;
            default:
                ((ScreenTracker) this.tracker).lastPauseTime = this.time;
                return;
        }
    }
}
