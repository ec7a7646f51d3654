package app.metrics;

/**
 * The time window (epoch milliseconds) the client metrics cover.
 */
public final class WindowState {
    public final long startMs;
    public final long endMs;

    public WindowState(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
