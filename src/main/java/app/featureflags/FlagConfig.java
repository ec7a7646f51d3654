package app.featureflags;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable settings holder for the flag client: environment and user keys, the application, an
 * initialized switch, a list of flags and a map of cached values by key.
 */
public final class FlagConfig {
    public final ArrayList<FeatureFlag> listeners = new ArrayList<>();
    public final HashMap<String, Object> cachedFlags = new HashMap<>();
    public String environmentKey;
    public boolean initialized;
    public Application application;
    public String userKey;

    public final Application getApplication() {
        Application application = this.application;
        if (application != null) {
            return application;
        }
        // Reading the application before it is set throws UninitializedPropertyAccessException
        // naming the property; the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("application");
        throw null;
    }
}
