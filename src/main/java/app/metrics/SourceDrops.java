package app.metrics;

import java.util.List;

/**
 * The dropped-event counts of one log source.
 */
public final class SourceDrops {
    public final String logSource;
    public final List drops;

    public SourceDrops(String logSource, List drops) {
        this.logSource = logSource;
        this.drops = drops;
    }
}
