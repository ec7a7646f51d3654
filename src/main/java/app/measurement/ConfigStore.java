package app.measurement;

import com.google.android.gms.internal.measurement.u2_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-app measurement configs: the event edit (EES) config and its loaded runtime, by app id.
 */
public final class ConfigStore {
    public final Map<String, u2_2> eesConfigs = new HashMap<>();
    public final Runtimes eesRuntimes = new Runtimes();

    /** The loaded EES runtimes by app id. */
    public static final class Runtimes {
        private final Map<String, Object> loaded = new HashMap<>();

        public final Object lookup(String appId) {
            return this.loaded.get(appId);
        }
    }
}
