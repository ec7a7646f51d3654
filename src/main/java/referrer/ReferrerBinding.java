package referrer;

/**
 * The install referrer connection: the measurement client that bound it and the package it asks
 * about.
 */
public final class ReferrerBinding {
    public final Object client;
    public final Object packageName;

    public ReferrerBinding(Object client, Object packageName) {
        this.client = client;
        this.packageName = packageName;
    }
}
