/*
 * Immutable holder for a single Config reference.
 */
package config;

import app.base.Config;

public final class SourceHolder {
    public final Config source;

    public SourceHolder(Config source) {
        this.source = source;
    }
}
