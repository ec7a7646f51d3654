package app.persistence;

/**
 * Limits of the event store: the most bytes the database may take and the largest payload kept
 * inline in one row (larger ones are stored in chunks).
 */
public final class StoreConfig {
    /** 10 MiB of storage and 80 KiB per row. */
    public static final StoreConfig DEFAULT = new StoreConfig(10L * 1024 * 1024, 80 * 1024);

    public final long maxStorageSize;
    public final int maxBlobSize;

    public StoreConfig(long maxStorageSize, int maxBlobSize) {
        this.maxStorageSize = maxStorageSize;
        this.maxBlobSize = maxBlobSize;
    }
}
