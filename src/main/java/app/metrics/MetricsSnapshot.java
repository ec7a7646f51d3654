package app.metrics;

import java.util.List;

/**
 * Client metrics of the event store: the window they cover, the drops per log source, the store's
 * size and the app's name.
 */
public final class MetricsSnapshot {
    public final WindowState window;
    public final List sources;
    public final GlobalStats globalStats;
    public final String appName;

    public MetricsSnapshot(WindowState window, List sources, GlobalStats globalStats, String appName) {
        this.window = window;
        this.sources = sources;
        this.globalStats = globalStats;
        this.appName = appName;
    }
}
