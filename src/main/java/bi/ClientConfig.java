/*
 * Exposes one shared default config provider, built with argument 10.
 */
package bi;

import bm.DefaultConfigProvider;

public interface ClientConfig {

    public static final DefaultConfigProvider DEFAULT_CONFIG =
            new DefaultConfigProvider(10);
}
