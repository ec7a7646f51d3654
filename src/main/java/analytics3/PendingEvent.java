package analytics3;

/**
 * A copy of one tracked event kept by EventTracker in its pendingEvents map: when it was tracked,
 * its name and its properties as JSON text.
 */
public final class PendingEvent {
    public final Object tracker;
    public final int kind;
    public long timestamp;
    public String eventName;
    public String payload;

    public PendingEvent(Object tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }
}
