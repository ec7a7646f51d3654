package app.metrics;

/**
 * How many events of one log source were dropped for one reason.
 */
public final class DropCount {
    public final long count;
    public final DropReason reason;

    public DropCount(long count, DropReason reason) {
        this.count = count;
        this.reason = reason;
    }
}
