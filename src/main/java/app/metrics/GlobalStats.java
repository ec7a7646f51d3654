package app.metrics;

/**
 * Figures of the whole event store reported with the client metrics.
 */
public final class GlobalStats {
    public final StorageStats storageStats;

    public GlobalStats(StorageStats storageStats) {
        this.storageStats = storageStats;
    }
}
