package app.metrics;

/**
 * Bytes the event store takes and the most it may take.
 */
public final class StorageStats {
    public final long currentSize;
    public final long maxSize;

    public StorageStats(long currentSize, long maxSize) {
        this.currentSize = currentSize;
        this.maxSize = maxSize;
    }
}
