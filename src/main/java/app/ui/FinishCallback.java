package app.ui;

/**
 * A callback invoked when a {@link CallbackTimer} finishes.
 */
public interface FinishCallback {
    /**
     * Called when the timer has finished.
     */
    void onFinished();
}
